// Stands in for the ERP server (outside this program): accepts the clients' TCP connections,
// pushes the master data, warehouse list and stock levels on connect, and hands every request to
// the handlers of its area. Replies to create/modify/delete go to every connected client; only
// the sender's copy has originalClient true.
package com.as.server;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.as.common.Message;
import com.as.common.messages.WarehouseListResponse;
import com.as.common.messages.WarehouseRequest;

public final class StandInServer {

    /** One area of requests (masters, stock, reports). */
    interface Area {
        boolean handle(Message request, Client from) throws IOException;
    }

    private final ServerSocket serverSocket;
    private final Store store;
    private final List<Client> clients = new CopyOnWriteArrayList<>();
    private final Area[] areas;

    private StandInServer(int port, Store store) throws IOException {
        this.serverSocket = new ServerSocket(port);
        this.store = store;
        this.areas = new Area[] { new MasterRequests(store, this), new StockRequests(store, this),
                new ReportRequests(store, this) };
    }

    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(port, Store.load(System.getProperty("stub.seed",
                "stubs/seed-data.txt")));
        Thread acceptor = new Thread(server::acceptLoop, "stand-in-server");
        acceptor.setDaemon(true);
        acceptor.start();
        return server;
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    /** The server's data, for whoever needs to look at what was stored. */
    public Store getStore() {
        return store;
    }

    public void stop() {
        try {
            serverSocket.close();
        } catch (IOException e) {
            // closing anyway
        }
        for (Client c : clients) {
            c.close();
        }
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = start(Integer.getInteger("asui.server.port", 5555));
        System.out.println("Stand-in ERP server listening on port " + server.getPort());
        Thread.currentThread().join();
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Client c = new Client(serverSocket.accept());
                clients.add(c);
                Thread t = new Thread(c, "stand-in-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Sends a reply to the requesting client only. */
    void reply(Client to, Message reply) throws IOException {
        reply.setModuleName("WH");
        reply.setOriginalClient(true);
        to.write(reply);
    }

    /** Sends a reply to every client; only the requester's copy is marked originalClient. */
    void broadcast(Client from, Message reply) throws IOException {
        reply.setModuleName("WH");
        for (Client c : clients) {
            if (c != from) {
                reply.setOriginalClient(false);
                c.write(reply);
            }
        }
        reply(from, reply);
    }

    private void dispatch(Message request, Client from) throws IOException {
        if ("FIN".equals(request.getModuleName())) {
            return; // another module's business
        }
        synchronized (store) {
            for (Area area : areas) {
                if (area.handle(request, from)) {
                    return;
                }
            }
        }
        System.err.println("stand-in server: no handler for " + request.getClass().getName());
    }

    /** One connected client: its own reader thread, writes are serialised. */
    final class Client implements Runnable {
        private final Socket socket;
        private final ObjectOutputStream out;

        Client(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new ObjectOutputStream(socket.getOutputStream());
            out.flush();
        }

        synchronized void write(Message m) {
            try {
                out.writeObject(m);
                out.reset();
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            clients.remove(this);
            try {
                socket.close();
            } catch (IOException e) {
                // already gone
            }
        }

        @Override
        public void run() {
            try (ObjectInputStream in = new ObjectInputStream(socket.getInputStream())) {
                synchronized (store) {
                    write(store.masterData());
                    WarehouseListResponse list = new WarehouseListResponse();
                    list.setWarehouses(store.warehouseList());
                    reply(this, list);
                    WarehouseRequest levels = new WarehouseRequest();
                    levels.setRequestType("WH_STOCK_LEVEL");
                    levels.setData(store.levelMessages(0L));
                    reply(this, levels);
                }
                while (true) {
                    Object o = in.readObject();
                    if (o instanceof Message) {
                        try {
                            dispatch((Message) o, this);
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (IOException | ClassNotFoundException e) {
                close();
            }
        }
    }
}
