/*
 * Builds TLS SSLContext objects whose trust decisions come either from caller-supplied
 * certificates or from the platform's default trust store. Every factory catches any exception,
 * prints its stack trace and returns null, so callers must check the result before using it. None
 * of them supplies key managers, so the resulting contexts present no client certificate.
 */
package com.pelralia.threefivetwoaircleaner.network.utils;

import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * SSL安全链接类
 *
 */
public class SSLContextUtil {

	/**
	 * 使用BKS格式的keystore校验服务器证书
	 *
	 * @param in    证书输入流
	 * @param bksPass bks密码
	 * @return SSLContext实例
	 */
	public static SSLContext makeSSLContext(InputStream in, String bksPass) {
		try {
			KeyStore keyStore = KeyStore.getInstance("BKS");
			// The caller owns the stream: it is read here but not closed. A null password throws
			// NullPointerException, which is caught and becomes a null return.
			keyStore.load(in, bksPass.toCharArray());// 加载keystore
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			tmf.init(keyStore);
			SSLContext sslContext = SSLContext.getInstance("TLS");
			// Null key managers and a null SecureRandom leave the platform defaults in place; only
			// the trust managers come from the keystore.
			sslContext.init(null, tmf.getTrustManagers(), null);
			return sslContext;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * 使用多个证书校验的安全链接
	 *
	 * @param inArray 证书流数组
	 * @return sslcontext实例
	 */
	public static SSLContext makeSSLContext(InputStream... inArray) {
		try {
			// 创建X.509证书工厂
			CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
			KeyStore keyStore = KeyStore.getInstance("BKS");
			// Loading with null creates an empty keystore. setCertificateEntry would throw on a
			// keystore that was never loaded.
			keyStore.load(null, null);

			// 将证书以别名形式放入keyStore
			int a = 0;
			for (InputStream in : inArray) {
				a++;
				// Aliases run certificate 1, certificate 2 and so on, in argument order. Each
				// stream is read for one X.509 certificate and is not closed here.
				keyStore.setCertificateEntry("certificate " + a, certificateFactory.generateCertificate(in));
			}

			// 用keyStore中的证书初始化信任管理器
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			tmf.init(keyStore);
			// 使用tls通道
			SSLContext sslContext = SSLContext.getInstance("TLS");
			sslContext.init(null, tmf.getTrustManagers(), null);
			return sslContext;

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * 使用系统默认的证书校验
	 *
	 * @return sslcontext实例
	 */
	public static SSLContext makeIgnoreSSLContext() {
		try {
			// 使用默认本地支持的tls算法及系统默认的证书校验
			SSLContext sslContext = SSLContext.getInstance("TLS");
			// The trust manager delegates to the platform default store, so server certificates
			// are checked just as a default context would check them. Its constructor can throw,
			// which is caught and gives a null return.
			sslContext.init(null, new TrustManager[] { new IgnoreCertTrustManager() }, new SecureRandom());
			return sslContext;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 自定义证书校验器(交由系统默认的证书校验器检测)
	 *
	 */
	private static class IgnoreCertTrustManager implements X509TrustManager {

		private final X509TrustManager defaultTrustManager;

		IgnoreCertTrustManager() throws GeneralSecurityException {
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// The cast selects the KeyStore overload of init, and passing null there loads the
			// platform's default trusted certificates.
			tmf.init((KeyStore) null);
			X509TrustManager found = null;
			// The first X509TrustManager found is kept. If the factory returns none, construction
			// fails with KeyStoreException.
			for (TrustManager tm : tmf.getTrustManagers()) {
				if (tm instanceof X509TrustManager) {
					found = (X509TrustManager) tm;
					break;
				}
			}
			if (found == null) {
				throw new KeyStoreException("No default X509TrustManager");
			}
			defaultTrustManager = found;
		}

		@Override
		public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
			defaultTrustManager.checkClientTrusted(chain, authType);
		}

		@Override
		public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
			// A rejection surfaces as a CertificateException from the default manager, which fails
			// the handshake.
			defaultTrustManager.checkServerTrusted(chain, authType);
		}

		@Override
		public X509Certificate[] getAcceptedIssuers() {
			return defaultTrustManager.getAcceptedIssuers();
		}

	}
}
