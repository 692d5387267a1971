package app.exposure;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.bumptech.glide.DispatchRunnable;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.net.URI;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.CodingErrorAction;
import java.util.Collections;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

public final class WebSocketClient implements Runnable {
   public final WsManager owner;
   public URI uri;
   public WebSocketImpl engine;
   public Socket socket;
   public InputStream input;
   public OutputStream output;
   public final Proxy proxy;
   public Thread thread;
   public final java.util.concurrent.CountDownLatch openLatch;
   public final java.util.concurrent.CountDownLatch closeLatch;
   public int timeout;

   public WebSocketClient(final WsManager owner, final URI uri, final Socket socket) {
      this.uri = null;
      this.engine = null;
      this.socket = null;
      this.proxy = Proxy.NO_PROXY;
      this.openLatch = new java.util.concurrent.CountDownLatch(1);
      this.closeLatch = new java.util.concurrent.CountDownLatch(1);
      this.timeout = 0;
      this.owner = owner;
      final WsDraft draft = new WsDraft();
      if (uri == null) {
         throw new IllegalArgumentException();
      } else {
         this.uri = uri;
         this.timeout = 5000;
         this.engine = new WebSocketImpl(this, draft);
         if (this.socket != null) {
            throw new IllegalStateException("socket has already been set");
         } else {
            this.socket = socket;
         }
      }
   }

   public static String policyFor(final WebSocketImpl engine) throws InvalidHandshakeException {
      final Socket socket = engine.client.socket;
      InetSocketAddress localSocketAddr;
      if (socket != null) {
         localSocketAddr = (InetSocketAddress)socket.getLocalSocketAddress();
      } else {
         localSocketAddr = null;
      }

      if (localSocketAddr == null) {
         throw new InvalidHandshakeException("socket not bound");
      } else {
         return "<cross-domain-policy><allow-access-from domain=\"*\" to-ports=\"" + localSocketAddr.getPort() + "\" /></cross-domain-policy>" + '\u0000';
      }
   }

   @Override
   public final void run() {
      final WebSocketImpl engine = this.engine;
      try {
         if (this.socket == null) {
            this.socket = new Socket(this.proxy);
         } else if (this.socket.isClosed()) {
            throw new IOException();
         }

         if (!this.socket.isBound()) {
            this.socket.connect(new InetSocketAddress(this.uri.getHost(), this.getPort()), this.timeout);
         }

         this.input = this.socket.getInputStream();
         this.output = this.socket.getOutputStream();
         this.sendHandshake();
      } catch (Exception e) {
         engine.closeConnection(-1, e.getMessage(), false);
         return;
      }

      this.thread = new Thread(new DispatchRunnable(23, this));
      this.thread.start();
      byte[] buffer = new byte[WebSocketImpl.receiveBufferSize];

      try {
         int read;
         while ((!(engine.readyState == 4) && !(engine.readyState == 5)) && (read = this.input.read(buffer)) != -1) {
            engine.feed(ByteBuffer.wrap(buffer, 0, read));
         }

         engine.onEnd();
         return;
      } catch (IOException e) {
         engine.onEnd();
      } catch (RuntimeException e) {
         engine.closeConnection(1006, e.getMessage(), false);
      }

   }

   public final void onClose(final String reason, final boolean remote) {
      if (this.thread != null) {
         this.thread.interrupt();
      }

      try {
         if (this.socket != null) {
            this.socket.close();
         }
      } catch (IOException e) {
      }

      AutoConfigSocket.logger.log(5, "remote:" + remote + "|reason:" + reason);
      final AutoConfigSocket configSocket = (AutoConfigSocket)this.owner.host.autoConfig;
      configSocket.connected = false;
      ConnectionInfo.currentId = "";
      configSocket.heartbeatHandler.removeMessages(2);
      final Message message = configSocket.uiHandler.obtainMessage(33);
      configSocket.uiHandler.sendMessage(message);
      this.openLatch.countDown();
      this.closeLatch.countDown();
   }

   public final void sendHandshake() throws InvalidHandshakeException {
      String path = this.uri.getRawPath();
      final String part2 = this.uri.getRawQuery();
      if (path == null || path.length() == 0) {
         path = "/";
      }

      if (part2 != null) {
         path = android.support.v4.media.StringUtils.join(path, "?", part2);
      }

      final int port = this.getPort();
      final String auth = new StringBuilder().append(this.uri.getHost())
            .append(port != 80 ? android.support.v4.media.StringUtils.prefixed(port, ":") : "").toString();
      final ClientHandshake handshakedata = new ClientHandshake();
      if (path == null) {
         throw new IllegalArgumentException("http resource descriptor must not be null");
      }

      handshakedata.resourcePath = path;
      handshakedata.addHeader("Host", auth);

      final WebSocketImpl engine = this.engine;
      final WebSocketClient client = engine.client;
      engine.handshakeRequest = engine.draft.createHandshake(handshakedata);

      // no handshake hook is installed, only the client's presence is checked
      try {
         if (false) {
            throw (InvalidDataException) null;
         }
         client.getClass();
      } catch (InvalidDataException e) {
         throw new InvalidHandshakeException("Handshake data rejected by client.");
      } catch (RuntimeException e) {
         client.getClass();
         throw new InvalidHandshakeException("rejected because of" + e);
      }

      final ClientHandshake request = engine.handshakeRequest;
      final StringBuilder bui = new StringBuilder(100);
      if (request == null) {
         throw new RuntimeException("unknown role");
      } else {
         bui.append("GET");
         bui.append(' ');
         bui.append(request.resourcePath);
         bui.append(' ');
         bui.append("HTTP/1.1");
         bui.append("\r\n");
         final Iterator itr = Collections.unmodifiableSet(((TreeMap)request.headers).keySet()).iterator();

         while(itr.hasNext()) {
            final String fieldname = (String)itr.next();
            String fieldvalue = (String)((TreeMap)request.headers).get(fieldname);
            if (fieldvalue == null) {
               fieldvalue = "";
            }

            bui.append(fieldname);
            bui.append(':');
            bui.append(' ');
            bui.append(fieldvalue);
            bui.append("\r\n");
         }

         final String requestText = bui.append("\r\n").toString();
         final CodingErrorAction action = CodingPolicy.errorAction;

         final byte[] bytes;
         try {
            bytes = requestText.getBytes("ASCII");
         } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
         }

         final ByteBuffer buffer = ByteBuffer.allocate(bytes.length);
         buffer.put(bytes);
         ((Buffer)buffer).flip();

         for (final ByteBuffer frame : Collections.singletonList(buffer)) {
            engine.outQueue.add(frame);
            client.getClass();
         }

      }
   }

   public final void handleMessage(final String message) {
      if (!TextUtils.isEmpty(message)) {
         String type = null;
         JSONObject obj = null;

         try {
            obj = new JSONObject(message);
         } catch (Exception e) {
         }

         if (obj != null) {
            try {
               type = obj.getString("type");
            } catch (Exception e) {
            }

            if (!TextUtils.isEmpty(type)) {
               if (!type.equals("deploy")) {
                  int status = -1;

                  try {
                     status = (Integer)((JSONObject)obj.get("data")).get("status");
                  } catch (Exception e) {
                  }

                  switch(status) {
                  case 801020:
                     AutoConfigSocket.logger.log(2, "");
                     break;
                  case 801021:
                     AutoConfigSocket.logger.log(5, "already connect");
                     break;
                  case 801024:
                     AutoConfigSocket.logger.log(3, "");
                     final AutoConfigSocket configSocket = (AutoConfigSocket)this.owner.host.autoConfig;
                     configSocket.connected = true;
                     if (configSocket.isReady() && configSocket.connected) {
                        final Message uiMessage = configSocket.uiHandler.obtainMessage(32);
                        configSocket.uiHandler.sendMessage(uiMessage);
                        final Message heartbeat = configSocket.heartbeatHandler.obtainMessage(2);
                        configSocket.heartbeatHandler.sendMessage(heartbeat);
                     }
                     break;
                  default:
                     break;
                  }
               } else {
                  try {
                     final JSONObject dataobj = (JSONObject)obj.get("data");
                     final ConfigHost host = this.owner.host;
                     final String config = dataobj.toString();
                     final AutoConfigSocket configSocket = (AutoConfigSocket)host.autoConfig;
                     final Message configMessage = configSocket.configHandler.obtainMessage(24);
                     final Bundle bundle = new Bundle();
                     bundle.putString("autoconfig.key", config);
                     configMessage.setData(bundle);
                     configSocket.configHandler.sendMessage(configMessage);
                  } catch (Exception e) {
                  }
               }

            }
         }
      }
   }

   public final int getPort() {
      int port = this.uri.getPort();
      if (port == -1) {
         final String scheme = this.uri.getScheme();
         if (scheme.equals("wss")) {
            return 443;
         }

         if (scheme.equals("ws")) {
            return 80;
         }

         throw new RuntimeException("unknown scheme: " + scheme);
      } else {
         return port;
      }
   }
}
