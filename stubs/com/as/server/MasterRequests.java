// Stands in for the ERP server's warehouse masters: warehouse and shelf create / modify / delete,
// shelf capacities and the shelf holding report ("SHR").
package com.as.server;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Vector;

import com.as.common.Message;
import com.as.common.ShelfCapacity;
import com.as.common.messages.DeleteResponse;
import com.as.common.messages.GetMessage;
import com.as.common.messages.ItemMaster;
import com.as.common.messages.ShelfCapacityMessage;
import com.as.common.messages.ShelfCapacityRequest;
import com.as.common.messages.ShelfHoldingReport;
import com.as.common.messages.ShelfMaster;
import com.as.common.messages.ShelfStockMessage;
import com.as.common.messages.Warehouse;

final class MasterRequests implements StandInServer.Area {

    private final Store store;
    private final StandInServer server;

    MasterRequests(Store store, StandInServer server) {
        this.store = store;
        this.server = server;
    }

    @Override
    public boolean handle(Message m, StandInServer.Client from) throws IOException {
        if (m instanceof Warehouse) {
            warehouse((Warehouse) m, from);
        } else if (m instanceof DeleteResponse) {
            delete((DeleteResponse) m, from);
        } else if (m instanceof ShelfMaster) {
            shelf((ShelfMaster) m, from);
        } else if (m instanceof ShelfCapacityRequest) {
            capacity((ShelfCapacityRequest) m, from);
        } else if (m instanceof GetMessage && "SHR".equals(((GetMessage) m).type)) {
            holding((GetMessage) m, from);
        } else {
            return false;
        }
        return true;
    }

    /** Create (239) or modify (381) a warehouse; an empty or duplicate name fails (240 / 382). */
    private void warehouse(Warehouse w, StandInServer.Client from) throws IOException {
        String name = w.getName() == null ? "" : w.getName().trim();
        String fail = name.isEmpty() ? "Warehouse name is empty" : null;
        for (Warehouse o : store.warehouses.values()) {
            if (fail == null && o.getId() != w.getId() && o.getName().equalsIgnoreCase(name)) {
                fail = "Warehouse " + name + " already exists";
            }
        }
        if (fail == null && w.isModifyRequest() && !store.warehouses.containsKey(w.getId())) {
            fail = "Warehouse not found";
        }
        if (fail != null) {
            w.setResponseCode(w.isModifyRequest() ? 382 : 240);
            w.setFailMessage(fail);
            server.reply(from, w);
            return;
        }
        w.setName(name);
        if (!w.isModifyRequest()) {
            w.setId(store.newId());
        }
        w.setResponseCode(w.isModifyRequest() ? 381 : 239);
        store.warehouses.put(w.getId(), w);
        for (ShelfMaster s : store.shelves.values()) {
            store.completeShelf(s);
        }
        server.broadcast(from, w);
    }

    /** Delete a warehouse (233 → 242) or a shelf (236 → 244); refused while it still holds shelves or stock. */
    private void delete(DeleteResponse d, StandInServer.Client from) throws IOException {
        long id = d.getDeletedId();
        String fail = null;
        if (d.getRequestType() == 233) {
            if (!store.warehouses.containsKey(id)) {
                fail = "Warehouse not found";
            }
            for (ShelfMaster s : store.shelves.values()) {
                if (fail == null && s.getWarehouseId() == id) {
                    fail = "The warehouse still has shelves";
                }
            }
            if (fail == null) {
                store.warehouses.remove(id);
                d.setResult(242);
            }
        } else if (d.getRequestType() == 236) {
            if (!store.shelves.containsKey(id)) {
                fail = "Shelf not found";
            } else if (store.quantity(null, mv -> mv.shelf == id).signum() != 0) {
                fail = "The shelf still holds stock";
            } else {
                store.shelves.remove(id);
                store.capacities.values().removeIf(c -> c.shelf == id);
                store.levels.removeIf(l -> l.shelf == id);
                d.setResult(244);
            }
        } else {
            fail = "Unknown delete request";
        }
        if (fail != null) {
            d.setResult(0);
            d.setFailMessage(fail);
            server.reply(from, d);
        } else {
            server.broadcast(from, d);
        }
    }

    /** Create (241; 245 duplicate or no warehouse) or modify (357; 358 failed) a shelf. */
    private void shelf(ShelfMaster s, StandInServer.Client from) throws IOException {
        String name = s.getIdentity() == null ? "" : s.getIdentity().trim();
        ShelfMaster same = name.isEmpty() ? null : store.shelfByName(name);
        String fail = null;
        if (name.isEmpty()) {
            fail = "Shelf name is empty";
        } else if (same != null && same.getId() != s.getId()) {
            fail = "Shelf " + name + " already exists";
        } else if (!store.warehouses.containsKey(s.getWarehouseId())) {
            fail = "Warehouse not found";
        } else if (s.isModifyRequest() && !store.shelves.containsKey(s.getId())) {
            fail = "Shelf not found";
        }
        int code = fail != null ? (s.isModifyRequest() ? 358 : 245) : (s.isModifyRequest() ? 357 : 241);
        s.setResponseCode(code);
        s.setStatus(code);
        if (fail != null) {
            s.setFailMessage(fail);
            server.reply(from, s);
            return;
        }
        s.setIdentity(name);
        if (!s.isModifyRequest()) {
            s.setId(store.newId());
        }
        store.completeShelf(s);
        store.shelves.put(s.getId(), s);
        server.broadcast(from, s);
    }

    /** Store a capacity (251; 257 already exists) or change its holding (377; 375 below stock held; 376 failed). */
    private void capacity(ShelfCapacityRequest r, StandInServer.Client from) throws IOException {
        if (r.isUpdate()) {
            ShelfStockMessage reply = new ShelfCapacityMessage();
            Store.Capacity c = store.capacities.get(r.getId());
            BigDecimal holding = r.getHoldingCapacity();
            if (c == null || holding == null || holding.signum() <= 0) {
                reply.setResponseCode(376);
                reply.setFailMessage(c == null ? "Capacity not found" : "Holding capacity must be above zero");
            } else {
                reply.setShelfId(c.shelf);
                BigDecimal held = store.quantity(null, c.shelf, c.item, c.type, c.style);
                if (holding.compareTo(held) < 0) {
                    reply.setResponseCode(375);
                    reply.setFailMessage("Stock held on the shelf: " + held.toPlainString());
                } else {
                    c.holding = holding;
                    reply.setResponseCode(377);
                    server.broadcast(from, reply);
                    return;
                }
            }
            server.reply(from, reply);
            return;
        }
        ShelfCapacityMessage reply = new ShelfCapacityMessage();
        long shelf = r.getShelfNumber();
        reply.setShelfId(shelf);
        // A new entry names its item (the panel knows the id only of a loaded capacity).
        for (ItemMaster i : store.items) {
            if (r.getItemId() == 0 && r.getItemName() != null && i.getName().equalsIgnoreCase(r.getItemName())) {
                r.setItemId(i.getId());
            }
        }
        if (!store.shelves.containsKey(shelf) || store.item(r.getItemId()) == null) {
            reply.setResponseCode(252);
            reply.setFailMessage(store.shelves.containsKey(shelf) ? "Item not found" : "Shelf not found");
        } else if (store.capacity(shelf, r.getItemId(), r.getTypeId(), r.getStyleId()) != null) {
            reply.setResponseCode(252);
            reply.setErrorCode(257);
        } else if (r.getHoldingCapacity() == null || r.getHoldingCapacity().signum() <= 0) {
            reply.setResponseCode(252);
            reply.setFailMessage("Holding capacity must be above zero");
        } else {
            Store.Capacity c = new Store.Capacity();
            c.id = store.newId();
            c.shelf = shelf;
            c.item = r.getItemId();
            c.type = r.getTypeId();
            c.style = r.getStyleId();
            c.holding = r.getHoldingCapacity();
            c.length = r.getLength();
            c.width = r.getWidth();
            c.height = r.getHeight();
            c.weight = r.getWeight();
            store.capacities.put(c.id, c);
            reply.setResponseCode(251);
            server.broadcast(from, reply);
            return;
        }
        server.reply(from, reply);
    }

    /** The shelf's capacities with the stock it holds of each ("SHR"); shelf 0: every shelf's. */
    private void holding(GetMessage g, StandInServer.Client from) throws IOException {
        long shelf = g.id;
        ShelfHoldingReport report = new ShelfHoldingReport();
        report.reportType = "SHR";
        report.rows = new Vector();
        for (Store.Capacity c : store.capacities.values()) {
            if (c.shelf == shelf || shelf == 0) {
                report.rows.add(capacityRow(c));
            }
        }
        report.capacityList = report.rows;
        report.id = shelf;
        if (report.rows.isEmpty()) {
            report.setFailMessage(shelf == 0 || store.shelves.containsKey(shelf) ? "No capacity entered for this shelf"
                    : "Shelf not found");
        }
        server.reply(from, report);
    }

    ShelfCapacity capacityRow(Store.Capacity c) {
        ShelfCapacity row = new ShelfCapacity();
        BigDecimal occupied = store.quantity(null, c.shelf, c.item, c.type, c.style);
        row.setId(c.id);
        row.setItemId(c.item);
        row.setTypeId(c.type);
        row.setStyleId(c.style);
        row.setHoldingCapacity(c.holding);
        row.setCapacity(c.holding);
        row.setOccupied(occupied);
        row.setPercentage(c.holding.signum() == 0 ? BigDecimal.ZERO
                : occupied.multiply(new BigDecimal(100)).divide(c.holding, 6, RoundingMode.HALF_UP));
        return row;
    }
}
