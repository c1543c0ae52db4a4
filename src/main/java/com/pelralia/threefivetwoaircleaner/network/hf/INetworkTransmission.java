package com.pelralia.threefivetwoaircleaner.network.hf;

public interface INetworkTransmission{

	/**
	 * Sets the remote address and port.
	 */
	public void setParameters(int remoteipAddress, int port);


	/**
	 * Be called before call send and read.
	 * @return Success or not
	 */
	boolean open();

	/**
	 * Be called to close network connection
	 */
	void close();

    /**
     * Send method. Callers may use different threads,
     * so implementors must handle synchronization.
     * @return Success or not
     */
	public boolean send(String cmd);

    public void onReceive(byte[] data, int length);
}
