/*
 * Builds a TLS SSLContext that trusts the certificates in a BKS keystore bundled as the raw
 * resource suplcerts, reading it through the application Context captured when the object is
 * created.
 */
package com.pelralia.threefivetwoaircleaner.network.utils;

import android.content.Context;
import android.util.Log;

import com.pelralia.threefivetwoaircleaner.Air352App;
import com.pelralia.threefivetwoaircleaner.R;

import java.io.InputStream;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

public class SslContextFactory {
	private static final String CLIENT_KEY_KEYSTORE = "BKS";
	private static final String CLIENT_KEY_MANAGER = "X509";
	private static final String CLIENT_TRUST_KEYSTORE = "BKS";
	private static final String CLIENT_TRUST_PASSWORD = "changeit";
	private static final String CLIENT_TRUST_MANAGER = "X509";
	private static final String CLIENT_AGREEMENT = "TLS";

	SSLContext sslContext;
	Context ctx= Air352App.get();
	
	public SSLContext getSslSocket() {
		try {
			// A fresh context is built on every call and stored in the field. If a later step
			// throws, the error is logged and this new, uninitialised context is still returned.
			// If getInstance itself throws, the field's earlier value is returned, which is null
			// on a first call.
			sslContext = SSLContext.getInstance(CLIENT_AGREEMENT);
			TrustManagerFactory tmf = TrustManagerFactory
					.getInstance(CLIENT_TRUST_MANAGER);
			KeyStore tks = KeyStore.getInstance(CLIENT_TRUST_KEYSTORE);
			InputStream is = ctx.getResources().openRawResource(
					R.raw.suplcerts);
			try {
				tks.load(is, CLIENT_TRUST_PASSWORD.toCharArray());
			} finally {
				is.close();
			}
			tmf.init(tks);


			sslContext.init(null, tmf.getTrustManagers(), null);
			
		} catch (Exception e) {
			Log.e("SslContextFactory", e.getMessage());
		}
		return sslContext;
	}

	private SSLSocket Client_sslSocket;
}
