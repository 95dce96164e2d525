// Stands in for the ERP server's stock transactions: transfer slips (save, delete, received date),
// batch and shelf look-ups, stock levels, stock audits (entry and posting), the e-way bill portal's
// part (numbering a slip's e-way bill) and the across-sales request.
package com.as.server;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import com.as.common.Message;
import com.as.common.StockDetail;
import com.as.common.WarehouseItem;
import com.as.common.messages.BarcodeComponent;
import com.as.common.messages.BatchInfoMessage;
import com.as.common.messages.BatchListRequest;
import com.as.common.messages.EWayRequest;
import com.as.common.messages.MessageBatch;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.ShelfInfoRequest;
import com.as.common.messages.StatusResponse;
import com.as.common.messages.StockAuditDetail;
import com.as.common.messages.StockLevelMessage;
import com.as.common.messages.TransferSlip;
import com.as.common.messages.WarehouseRequest;

final class StockRequests implements StandInServer.Area {

    private final Store store;
    private final StandInServer server;
    private long lastSlipNo;
    private long lastEWayNo = 100000000000L;

    StockRequests(Store store, StandInServer server) {
        this.store = store;
        this.server = server;
    }

    @Override
    public boolean handle(Message m, StandInServer.Client from) throws IOException {
        if (m instanceof TransferSlip) {
            if ("DELETE_TRF_SLIP".equals(((TransferSlip) m).getMsg_key())) {
                deleteSlip((TransferSlip) m, from);
            } else {
                saveSlip((TransferSlip) m, from);
            }
        } else if (m instanceof BatchListRequest) {
            batches((BatchListRequest) m, from);
        } else if (m instanceof ShelfInfoRequest) {
            shelvesOfBatch((ShelfInfoRequest) m, from);
        } else if (m instanceof MessageBatch) {
            stockLevels((MessageBatch) m, from);
        } else if (m instanceof EWayRequest) {
            eWayBill((EWayRequest) m);
        } else if (m instanceof StockAuditDetail) {
            postAudit((StockAuditDetail) m);
        } else if (m instanceof ReportRequest && "WH_CROSS_SALE".equals(((ReportRequest) m).getReportType())) {
            // Accepted; the across-sales result belongs to the sales side, nothing comes back here.
        } else if (m instanceof WarehouseRequest) {
            WarehouseRequest r = (WarehouseRequest) m;
            String code = ReportRequests.code(r);
            if (code.equals("REC_DT")) {
                receivedDate(r, from);
            } else if (code.equals("SET_STOCK_AUDIT") || code.equals("SET_STOCK_AUDIT_TRAN")) {
                saveAudit(r, code, from);
            } else {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    // ---- transfer slips ------------------------------------------------------------------

    /**
     * Saves a transfer slip (262) and moves its lines' stock from the source to the target shelf
     * (0 = the store, outside the warehouse). Refused with 255 (incomplete), 211 (shelf not found),
     * 170 (stock not enough), 259 (no capacity for the item on the target shelf), 256 (item capacity
     * not enough) or 253 (shelf capacity not enough).
     */
    private void saveSlip(TransferSlip slip, StandInServer.Client from) throws IOException {
        slip.setFlag("T");
        if (slip.getSlipType() == null) {
            slip.setSlipType("T");
        }
        Vector<WarehouseItem> lines = slip.getItems() == null ? new Vector<>() : slip.getItems();
        long source = slip.getFromShelf(), to = slip.getToShelf();
        int code = 0;
        String fail = null;
        Map<List<Long>, BigDecimal> need = new LinkedHashMap<>();
        BigDecimal total = BigDecimal.ZERO;
        for (WarehouseItem l : lines) {
            if (l.getQuantity() == null || l.getQuantity().signum() <= 0) {
                code = 255;
                fail = "Quantity missing for " + itemText(l.getItemId());
            } else {
                need.merge(List.of(l.getItemId(), l.getTypeId(), l.getStyleId(), batchOf(l)), l.getQuantity(),
                        BigDecimal::add);
                total = total.add(l.getQuantity());
            }
        }
        if (code == 0 && (lines.isEmpty() || source == to)) {
            code = 255;
            fail = lines.isEmpty() ? "The slip has no items" : "Source and target shelf are the same";
        } else if (code == 0 && ((source != 0L && !store.shelves.containsKey(source))
                || (to != 0L && !store.shelves.containsKey(to)))) {
            code = 211;
            fail = "Shelf not found";
        }
        for (Map.Entry<List<Long>, BigDecimal> e : need.entrySet()) {
            List<Long> k = e.getKey();
            BigDecimal have = store.quantity(null, mv -> mv.shelf == source && mv.item == k.get(0)
                    && mv.type == k.get(1) && mv.style == k.get(2) && (k.get(3) == 0L || mv.batch == k.get(3)));
            if (code == 0 && source != 0L && have.compareTo(e.getValue()) < 0) {
                code = 170;
                fail = itemText(k.get(0)) + ": available " + have.toPlainString() + ", needed "
                        + e.getValue().toPlainString();
            }
        }
        if (code == 0 && to != 0L) {
            Map<List<Long>, BigDecimal> incoming = new LinkedHashMap<>();
            need.forEach((k, q) -> incoming.merge(k.subList(0, 3), q, BigDecimal::add));
            for (Map.Entry<List<Long>, BigDecimal> e : incoming.entrySet()) {
                List<Long> k = e.getKey();
                Store.Capacity c = store.capacity(to, k.get(0), k.get(1), k.get(2));
                if (code == 0 && c == null) {
                    code = 259;
                    fail = itemText(k.get(0)) + " has no capacity on the target shelf";
                } else if (code == 0 && store.quantity(null, to, k.get(0), k.get(1), k.get(2)).add(e.getValue())
                        .compareTo(c.holding) > 0) {
                    code = 256;
                    fail = itemText(k.get(0)) + ": holding capacity " + c.holding.toPlainString();
                }
            }
            BigDecimal shelfCapacity = store.shelves.get(to).getCapacity();
            if (code == 0 && shelfCapacity != null && shelfCapacity.signum() > 0
                    && store.quantity(null, mv -> mv.shelf == to).add(total).compareTo(shelfCapacity) > 0) {
                code = 253;
                fail = "Shelf capacity " + shelfCapacity.toPlainString();
            }
        }
        if (code != 0) {
            slip.setResponse_id(code);
            slip.setFailMessage(fail);
            server.reply(from, slip);
            return;
        }
        long id = store.newId();
        Date date = Store.day(slip.getDate() == null ? new Date() : slip.getDate());
        for (WarehouseItem l : lines) {
            if (source == 0L) {
                // from the store: a new batch on the target shelf
                String ref = l.getReference() != null && !l.getReference().isBlank() ? l.getReference()
                        : "TS-" + (lastSlipNo + 1);
                store.addMove(id, date, to, l.getItemId(), l.getTypeId(), l.getStyleId(), id, ref, l.getQuantity());
                continue;
            }
            // out of the source shelf, oldest batches first (or the named batch)
            long named = batchOf(l);
            BigDecimal left = l.getQuantity();
            for (Map.Entry<List<Long>, BigDecimal> e : store.balances(null, true, mv -> mv.shelf == source
                    && mv.item == l.getItemId() && mv.type == l.getTypeId() && mv.style == l.getStyleId()
                    && (named == 0L || mv.batch == named)).entrySet()) {
                BigDecimal take = left.min(e.getValue());
                if (take.signum() > 0) {
                    long b = e.getKey().get(4);
                    store.addMove(id, date, source, l.getItemId(), l.getTypeId(), l.getStyleId(), b,
                            store.batchReference(b), take.negate());
                    if (to != 0L) {
                        store.addMove(id, date, to, l.getItemId(), l.getTypeId(), l.getStyleId(), b,
                                store.batchReference(b), take);
                    }
                    left = left.subtract(take);
                }
            }
        }
        slip.setUserId(id);
        slip.setSlipNo(++lastSlipNo);
        slip.setDate(date);
        slip.setQuantity(total);
        if (slip.getStatus() == null) {
            slip.setStatus("C");
        }
        slip.setResponse_id(262);
        store.slips.put(id, slip);
        server.broadcast(from, slip);
    }

    /** The batch a line names by its reference (invoice) no.; 0 = any. */
    private long batchOf(WarehouseItem l) {
        if (l.getReference() == null || l.getReference().isBlank()) {
            return 0L;
        }
        for (Store.Move mv : store.moves) {
            if (l.getReference().trim().equals(mv.reference) && mv.item == l.getItemId()) {
                return mv.batch;
            }
        }
        return 0L;
    }

    private String itemText(long item) {
        return store.item(item) == null ? "Item " + item : store.item(item).getName();
    }

    /** Deletes a slip and reverses its stock movement (1314), unless the moved stock has moved on. */
    private void deleteSlip(TransferSlip request, StandInServer.Client from) throws IOException {
        long id = request.getUserId();
        TransferSlip slip = store.slips.get(id);
        String fail = slip == null ? "Transfer slip not found" : null;
        if (slip != null) {
            for (Store.Move mv : store.moves) {
                if (fail == null && mv.slip == id && mv.qty.signum() > 0 && store.quantity(null, o -> o.shelf == mv.shelf
                        && o.item == mv.item && o.type == mv.type && o.style == mv.style && o.batch == mv.batch)
                        .compareTo(mv.qty) < 0) {
                    fail = itemText(mv.item) + " has already moved on from the target shelf";
                }
            }
        }
        if (fail != null) {
            request.setResponse_id(0);
            request.setFailMessage(fail);
            server.reply(from, request);
            return;
        }
        store.moves.removeIf(mv -> mv.slip == id);
        store.slips.remove(id);
        store.received.remove(id);
        request.setResponse_id(1314);
        server.broadcast(from, request);
    }

    /** Sets the received date of a slip (the entry id travels in warehouseId): 179, or 180 refused. */
    private void receivedDate(WarehouseRequest r, StandInServer.Client from) throws IOException {
        r.setRequestType("REC_DT");
        TransferSlip slip = store.slips.get(r.getWarehouseId());
        Date d = r.getFromDate();
        if (slip == null || d == null) {
            r.setFailMessage(slip == null ? "Entry not found" : "No date given");
        } else if (Store.day(d).before(Store.day(slip.getDate()))) {
            r.setFailMessage("The received date is before the slip date");
        } else if (Store.day(d).after(Store.day(new Date()))) {
            r.setFailMessage("The received date is in the future");
        } else {
            store.received.put(slip.getUserId(), Store.day(d));
            r.setResponse_id(179);
            r.setData(new Vector(List.of(slip)));
            server.broadcast(from, r);
            return;
        }
        r.setResponse_id(180);
        server.reply(from, r);
    }

    // ---- batch and shelf look-ups ---------------------------------------------------------

    /**
     * The batches (receipts) still holding the item, type and style: over all shelves for the
     * In/Out dialog, one row per shelf and batch (with shelfId) for the transfer slip.
     */
    private void batches(BatchListRequest r, StandInServer.Client from) throws IOException {
        boolean perShelf = "TransferSlip".equals(r.getSourceScreen());
        Map<List<Long>, BigDecimal> balances = new LinkedHashMap<>();
        store.balances(null, true, mv -> mv.item == r.getItemId() && mv.type == r.getTypeId()
                && mv.style == r.getStyleId()).forEach((k, q) ->
                        balances.merge(List.of(perShelf ? k.get(0) : 0L, k.get(4)), q, BigDecimal::add));
        Vector rows = new Vector();
        balances.forEach((k, qty) -> {
            if (qty.signum() > 0) {
                StockDetail d = new StockDetail();
                d.setShelfId(k.get(0));
                d.setTransactionId(String.valueOf(k.get(1)));
                d.setReferenceNo(store.batchReference(k.get(1)));
                d.setQuantity(qty);
                d.setStoreId(r.getStoreId());
                rows.add(d);
            }
        });
        BatchInfoMessage reply = new BatchInfoMessage();
        reply.setPanelName(r.getSourceScreen());
        reply.setBatchInfo(rows);
        server.reply(from, reply);
    }

    /** The shelves on which a batch of the item, type and style has stock (179). */
    private void shelvesOfBatch(ShelfInfoRequest r, StandInServer.Client from) throws IOException {
        Vector rows = new Vector();
        store.balances(null, true, mv -> mv.batch == r.getTransactionId() && mv.item == r.getItemId()
                && mv.type == r.getTypeId() && mv.style == r.getStyleId()).forEach((k, qty) -> {
                    if (qty.signum() > 0) {
                        StockDetail d = new StockDetail();
                        d.setShelfId(k.get(0));
                        d.setTransactionId(String.valueOf(k.get(4)));
                        d.setReferenceNo(store.batchReference(k.get(4)));
                        d.setQuantity(qty);
                        rows.add(d);
                    }
                });
        StatusResponse reply = new StatusResponse();
        reply.setResponse_id(179);
        reply.setConfigType(r.getRequestType());
        reply.setRequester(r.getSourceScreen());
        reply.setResultData(rows);
        if (rows.isEmpty()) {
            reply.setFailMessage("The batch is on no shelf");
        }
        server.reply(from, reply);
    }

    // ---- stock levels --------------------------------------------------------------------

    /** SET_STOCK_LEVEL (1166 / 1167), DELETE_STOCK_LEVEL (1202 / 1203), UPDATE_RO_LEVEL (answered as SET_STOCK_LEVEL). */
    private void stockLevels(MessageBatch b, StandInServer.Client from) throws IOException {
        String key = b.getMsg_key() == null ? "" : b.getMsg_key();
        Vector in = key.equals("SET_STOCK_LEVEL") ? b.getMessages() : b.getItems();
        Vector out = new Vector();
        String fail = in == null || in.isEmpty() ? "No stock level given" : null;
        if (key.equals("SET_STOCK_LEVEL") || key.equals("UPDATE_RO_LEVEL")) {
            for (Object o : in == null ? new Vector() : in) {
                StockLevelMessage s = (StockLevelMessage) o;
                BigDecimal max = s.getMaximumLevel(), reorder = s.getReorderLevel();
                Store.Level old = store.level(s.getShelfId(), s.getItemId());
                if (key.equals("UPDATE_RO_LEVEL") && old != null) {
                    max = max == null ? old.maximum : max;
                    reorder = reorder == null ? old.reorder : reorder;
                }
                if (fail == null && !store.shelves.containsKey(s.getShelfId())) {
                    fail = "Shelf not found";
                } else if (fail == null && store.item(s.getItemId()) == null) {
                    fail = "Item not found";
                } else if (fail == null && (max == null || reorder == null || max.signum() <= 0 || reorder.signum() < 0
                        || reorder.compareTo(max) > 0)) {
                    fail = "The re-order level must lie between 0 and the maximum level";
                }
            }
            if (fail == null) {
                for (Object o : in) {
                    StockLevelMessage s = (StockLevelMessage) o;
                    Store.Level l = store.level(s.getShelfId(), s.getItemId());
                    if (l == null) {
                        l = new Store.Level();
                        l.shelf = s.getShelfId();
                        l.item = s.getItemId();
                        l.type = s.getTypeId();
                        l.style = s.getStyleId();
                        store.levels.add(l);
                    }
                    l.maximum = s.getMaximumLevel() != null ? s.getMaximumLevel() : l.maximum;
                    l.reorder = s.getReorderLevel() != null ? s.getReorderLevel() : l.reorder;
                    out.add(store.levelMessage(l));
                }
            }
            b.setMsg_key("SET_STOCK_LEVEL");
            b.setResponse_id(fail == null ? 1166 : 1167);
        } else if (key.equals("DELETE_STOCK_LEVEL")) {
            for (Object o : in == null ? new Vector() : in) {
                StockLevelMessage s = (StockLevelMessage) o;
                Store.Level l = store.level(s.getShelfId(), s.getItemId());
                if (l != null) {
                    store.levels.remove(l);
                    out.add(store.levelMessage(l));
                }
            }
            fail = out.isEmpty() ? "Stock level not found" : null;
            b.setResponse_id(fail == null ? 1202 : 1203);
        } else {
            System.err.println("stand-in server: unknown MessageBatch key " + key);
            return;
        }
        b.setItems(out);
        b.setFailMessage(fail);
        if (fail == null) {
            server.broadcast(from, b);
        } else {
            server.reply(from, b);
        }
    }

    // ---- e-way bill portal ---------------------------------------------------------------

    /**
     * The e-way portal's part: a request carrying a transfer slip ("WH_EWAY_BILL") gets the slip an
     * e-way bill number, stored as the slip's oldName (kept if it has one); the register report shows
     * it. Nothing is replied: no module of this program handles an e-way reply.
     */
    private void eWayBill(EWayRequest r) {
        TransferSlip slip = r.getTransferSlip() == null ? null : store.slips.get(r.getTransferSlip().getUserId());
        if (slip != null && (slip.getOldName() == null || slip.getOldName().isBlank())) {
            slip.setOldName(String.valueOf(++lastEWayNo));
        }
    }

    // ---- stock audits --------------------------------------------------------------------

    /** Stores a stock audit (1185; 1186 refused). SET_STOCK_AUDIT_TRAN replaces audit transactionId. */
    private void saveAudit(WarehouseRequest r, String code, StandInServer.Client from) throws IOException {
        r.setRequestType(code);
        Date date = parseDate(r.getAuditDate());
        Vector batches = r.getBatches();
        Store.Audit a = code.equals("SET_STOCK_AUDIT_TRAN") ? store.audits.get(r.getTransactionId()) : new Store.Audit();
        String fail = null;
        if (a == null || a.posted) {
            fail = a == null ? "Stock audit not found" : "The stock audit is already posted";
        } else if (!store.shelves.containsKey(r.getShelfId())) {
            fail = "Shelf not found";
        } else if (date == null || date.after(new Date())) {
            fail = "Audit date missing or in the future";
        } else if (batches == null || batches.stream().allMatch(b -> ((MessageBatch) b).getItems() == null
                || ((MessageBatch) b).getItems().isEmpty())) {
            fail = "Nothing counted";
        }
        if (fail != null) {
            r.setResponse_id(1186);
            r.setFailMessage(fail);
            r.setData(new Vector(List.of(fail)));
            server.reply(from, r);
            return;
        }
        if (a.id == 0L) {
            a.id = store.newId();
            store.audits.put(a.id, a);
        }
        a.shelf = r.getShelfId();
        a.date = Store.day(date);
        a.counted = ((MessageBatch) batches.get(0)).getItems();
        a.issues = batches.size() > 1 ? ((MessageBatch) batches.get(1)).getItems() : new Vector();
        a.receipts = batches.size() > 2 ? ((MessageBatch) batches.get(2)).getItems() : new Vector();
        r.setTransactionId(a.id);
        r.setResponse_id(1185);
        r.setData(new Vector(List.of(a.id)));
        server.reply(from, r);
    }

    /**
     * Counted quantity per item, type and style of an audit: the scanned items, plus the whole
     * book quantity of each scanned lot (P/R transaction id = batch) on the audit's shelf.
     */
    static Map<List<Long>, BigDecimal> counted(Store store, Store.Audit a) {
        Map<List<Long>, BigDecimal> m = new LinkedHashMap<>();
        for (Object o : a.counted) {
            BarcodeComponent c = (BarcodeComponent) o;
            m.merge(List.of(c.getItemId(), c.getTypeId(), c.getStyleId()), c.getQuantity() == null ? BigDecimal.ZERO : c.getQuantity(), BigDecimal::add);
        }
        Vector lots = new Vector(a.issues);
        lots.addAll(a.receipts);
        store.balances(a.date, false, mv -> mv.shelf == a.shelf && lots.contains(mv.batch))
                .forEach((k, q) -> m.merge(k.subList(1, 4), q, BigDecimal::add));
        return m;
    }

    /**
     * Posts an audit (SET_STOCK_AUDIT_DETAIL): the shelf's book stock of each counted item, type and
     * style is brought to the counted quantity as of the audit date. The detail names the audit in
     * the field its sender fills from the audit header's id. No reply is handled by the module.
     */
    private void postAudit(StockAuditDetail d) {
        Store.Audit a = store.audits.get(d.getItemId());
        if (a == null || a.posted) {
            return;
        }
        for (Map.Entry<List<Long>, BigDecimal> e : counted(store, a).entrySet()) {
            List<Long> k = e.getKey();
            BigDecimal diff = e.getValue().subtract(store.quantity(a.date, a.shelf, k.get(0), k.get(1), k.get(2)));
            if (diff.signum() > 0) {
                store.addMove(a.id, a.date, a.shelf, k.get(0), k.get(1), k.get(2), a.id, "AUDIT-" + a.id, diff);
            }
            for (Map.Entry<List<Long>, BigDecimal> b : store.balances(a.date, true, mv -> mv.shelf == a.shelf
                    && mv.item == k.get(0) && mv.type == k.get(1) && mv.style == k.get(2)).entrySet()) {
                BigDecimal take = diff.negate().min(b.getValue());
                if (take.signum() > 0) {
                    long batch = b.getKey().get(4);
                    store.addMove(a.id, a.date, a.shelf, k.get(0), k.get(1), k.get(2), batch, store.batchReference(batch),
                            take.negate());
                    diff = diff.add(take);
                }
            }
        }
        a.posted = true;
    }

    /** The audit date as the client's date formatter writes it. */
    static Date parseDate(String text) {
        if (text != null) {
            for (String f : new String[] { "dd/MM/yyyy", "dd-MM-yyyy", "yyyy-MM-dd", "dd-MMM-yyyy", "dd/MM/yy" }) {
                try {
                    SimpleDateFormat p = new SimpleDateFormat(f);
                    p.setLenient(false);
                    return p.parse(text.trim());
                } catch (java.text.ParseException e) {
                    // next format
                }
            }
        }
        return null;
    }
}
