/*
 * Shared HTTP client for POSTing JSON and for GETting a URL into a file, on one pooled connection
 * manager with plain http and a custom https socket factory. Every request goes through execute.
 * It buffers the response body in memory, so the pooled connection is free again and callers can
 * read the entity more than once. Status codes are not checked there.
 */
package com.selrelin.common.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.LayeredConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

/**
 * Apache HttpClient 4.5 的 POST/GET
 */
public class HttpUtils {

	private static final String TAG = HttpUtils.class.getSimpleName();

	/**
	 * The https sockets come from the JDK's SSLSocketFactory with host name checking, because
	 * HttpClient's own SSLConnectionSocketFactory clashes with the older org.apache.http.conn.ssl
	 * classes that the Android jar carries.
	 */
	private static final HttpClient CLIENT = HttpClientBuilder.create()
			.setConnectionManager(new PoolingHttpClientConnectionManager(
					RegistryBuilder.<ConnectionSocketFactory> create()
							.register("http", PlainConnectionSocketFactory.getSocketFactory())
							.register("https", new HttpsSocketFactory())
							.build()))
			.build();

	/**
	 * POST 原始內容 (JSON, UTF-8). body 為 null 時不送內容. 回應的內容已讀進記憶體, 連線已釋放.
	 */
	public static HttpResponse doRawPost(String url, List<Header> headers, InputStream body, int contentLength)
			throws IOException {
		HttpPost post = new HttpPost(url);
		if (headers != null) {
			for (Header header : headers) {
				post.addHeader(header);
			}
		}
		if (body != null) {
			// The length is passed to the entity as is. HttpClient treats a negative length as
			// unknown and sends the body chunked.
			post.setEntity(new InputStreamEntity(body, contentLength, ContentType.APPLICATION_JSON));
		}
		LogUtils.d(TAG, "POST %1$s, Length: %2$s", url, contentLength);
		// Returns whatever status the server sent, so callers check it.
		return execute(post);
	}

	public static String entityToString(HttpEntity entity) throws IOException {
		return EntityUtils.toString(entity, "UTF-8");
	}

	/**
	 * GET 存成檔案
	 */
	public static File toFile(String url, String filePath, Context context) throws IOException {
		HttpResponse resp = execute(new HttpGet(url));
		int statusCode = resp.getStatusLine().getStatusCode();
		// Only 200 is accepted. The check comes before the file is opened, so a failed status
		// leaves no file written.
		if (statusCode != 200) {
			throw new IOException(url + ", Status Code: " + statusCode);
		}
		File file = new File(filePath);
		FileOutputStream out = new FileOutputStream(file);
		try {
			resp.getEntity().writeTo(out);
		} finally {
			IOUtils.closeQuietly(out);
		}
		return file;
	}

	private static HttpResponse execute(HttpUriRequest request) throws IOException {
		HttpResponse resp = CLIENT.execute(request);
		if (resp.getEntity() != null) {
			// reads the whole answer, which hands the connection back to the pool
			resp.setEntity(new BufferedHttpEntity(resp.getEntity()));
		}
		return resp;
	}

	private static class HttpsSocketFactory implements LayeredConnectionSocketFactory {

		@Override
		public Socket createSocket(HttpContext context) {
			// Returns an unconnected plain socket. TLS is layered on after connectSocket connects
			// it.
			return new Socket();
		}

		@Override
		public Socket connectSocket(int connectTimeout, Socket socket, HttpHost host, InetSocketAddress remoteAddress,
				InetSocketAddress localAddress, HttpContext context) throws IOException {
			if (localAddress != null) {
				socket.bind(localAddress);
			}
			socket.connect(remoteAddress, connectTimeout);
			// Passes the host name rather than the resolved address, so the TLS layer can send it
			// and check the certificate against it.
			return createLayeredSocket(socket, host.getHostName(), remoteAddress.getPort(), context);
		}

		@Override
		public Socket createLayeredSocket(Socket socket, String target, int port, HttpContext context)
				throws IOException {
			SSLSocket ssl = (SSLSocket) ((SSLSocketFactory) SSLSocketFactory.getDefault()).createSocket(socket,
					target, port, true);
			SSLParameters params = ssl.getSSLParameters();
			// HTTPS endpoint identification makes the handshake check the server certificate
			// against the target host name.
			params.setEndpointIdentificationAlgorithm("HTTPS");
			ssl.setSSLParameters(params);
			// Handshaking here makes certificate or name failures throw from connect instead of on
			// the first write.
			ssl.startHandshake();
			return ssl;
		}
	}
}
