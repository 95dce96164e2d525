// Stands in for the ERP server's warehouse reports: every WarehouseRequest report (item in
// warehouse, warehouse register, stock on date, re-order, re-fill, allocation, stock audits,
// slips to print, a slip's e-way data, shelf stock for order optimisation), computed from the
// stored data. The reply is the request itself with the code in requestType and reportType.
package com.as.server;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import com.as.common.Message;
import com.as.common.OrderItem;
import com.as.common.OrderStockRow;
import com.as.common.ShelfStock;
import com.as.common.WarehouseItem;
import com.as.common.messages.ShelfMaster;
import com.as.common.messages.StockAuditDetail;
import com.as.common.messages.TransferSlip;
import com.as.common.messages.WarehouseRequest;

final class ReportRequests implements StandInServer.Area {

    private final Store store;
    private final StandInServer server;

    ReportRequests(Store store, StandInServer server) {
        this.store = store;
        this.server = server;
    }

    /** The request's code: the module sends it as requestType or as reportType. */
    static String code(WarehouseRequest r) {
        String c = r.getRequestType() != null && !r.getRequestType().isBlank() ? r.getRequestType() : r.getReportType();
        return c == null ? "" : c.trim();
    }

    @Override
    public boolean handle(Message m, StandInServer.Client from) throws IOException {
        if (!(m instanceof WarehouseRequest)) {
            return false;
        }
        WarehouseRequest r = (WarehouseRequest) m;
        String code = code(r);
        Vector data;
        switch (code) {
        case "IW": case "BIW": case "LI": data = itemInWarehouse(r); break;
        case "WHRR": case "WHRR_INC": case "BWHRR": case "BWHRR_INC": data = register(r, code.endsWith("_INC")); break;
        case "WH_STOCK_ON_DATE": case "BRANCH_STOCK_ON_DATE": data = stockOnDate(r); break;
        case "WH_REORDER": data = reorder(r); break;
        case "WH_REORDER_REFILL": data = refill(r); break;
        case "REORDER_ALLOCATE": data = allocate(r); break;
        case "SHELF_STOCK_REP": data = shelfStock(r); break;
        case "GET_STOCK_AUDIT": data = audits(r); break;
        case "GET_STOCK_AUDIT_DETAIL": data = auditDetail(r); break;
        case "GET_BARCODE_STOCK_AUDIT": data = barcodeAudit(r); break;
        case "WH_PRINT_SLIP": data = slips(r.getItems()); break;
        case "WH_EWAY_BILL": data = slips(r.getSelectedIds() == null || r.getSelectedIds().isEmpty() ? null
                : new Vector(List.of(r.getSelectedIds().get(0)))); break;
        default:
            return false;
        }
        r.setRequestType(code);
        r.setReportType(code);
        r.setBranchId(Store.BRANCH);
        r.setData(data);
        server.reply(from, r);
        return true;
    }

    private static Date asOf(WarehouseRequest r) {
        return r.getToDate() == null ? new Date() : r.getToDate();
    }

    private boolean inWarehouse(long shelf, long warehouse) {
        ShelfMaster s = store.shelves.get(shelf);
        return warehouse == 0L || (s != null && s.getWarehouseId() == warehouse);
    }

    private static ShelfStock stockRow(List<Long> k, BigDecimal qty) {
        ShelfStock row = new ShelfStock();
        row.setShelfId(k.get(0));
        row.setItemId(k.get(1));
        row.setTypeId(k.get(2));
        row.setStyleId(k.get(3));
        row.setQuantity(qty.doubleValue());
        return row;
    }

    /**
     * Item in warehouse: the stock per shelf, item, type and style on toDate (warehouseId / shelfId
     * 0 = all); with duplicateRequest ("Received") only what came in between fromDate and toDate;
     * with selectedIds the lines of those slips on their target shelf.
     */
    private Vector itemInWarehouse(WarehouseRequest r) {
        Map<List<Long>, BigDecimal> b = new LinkedHashMap<>();
        if (r.getSelectedIds() != null && !r.getSelectedIds().isEmpty()) {
            for (Object slip : slips(r.getSelectedIds())) {
                TransferSlip s = (TransferSlip) slip;
                for (Object o : s.getItems()) {
                    WarehouseItem l = (WarehouseItem) o;
                    b.merge(List.of(s.getToShelf() != 0L ? s.getToShelf() : s.getFromShelf(), l.getItemId(),
                            l.getTypeId(), l.getStyleId()), l.getQuantity(), BigDecimal::add);
                }
            }
        } else {
            Date from = r.getFromDate() == null ? null : Store.day(r.getFromDate());
            b = store.balances(asOf(r), false, mv -> inWarehouse(mv.shelf, r.getWarehouseId())
                    && (r.getShelfId() == 0L || mv.shelf == r.getShelfId())
                    && (!r.isDuplicateRequest() || (mv.qty.signum() > 0 && mv.slip != 0L
                            && (from == null || !mv.date.before(from)))));
        }
        Vector rows = new Vector();
        b.forEach((k, q) -> {
            if (q.signum() != 0) {
                rows.add(stockRow(k, q));
            }
        });
        return rows;
    }

    /**
     * Warehouse register: the slips issued from the warehouse's shelves (warehouseId 0 = from the
     * store; shelfId narrows to one shelf) between fromDate and toDate; "_INC" adds those received.
     */
    private Vector register(WarehouseRequest r, boolean received) {
        Vector rows = new Vector();
        Date from = r.getFromDate() == null ? null : Store.day(r.getFromDate());
        Date to = Store.day(asOf(r));
        for (TransferSlip s : store.slips.values()) {
            boolean out = matches(s.getFromShelf(), r), in = received && matches(s.getToShelf(), r);
            if ((out || in) && (from == null || !s.getDate().before(from)) && !s.getDate().after(to)) {
                rows.add(s);
            }
        }
        r.setRows(rows);
        return rows;
    }

    private boolean matches(long shelf, WarehouseRequest r) {
        if (r.getWarehouseId() == 0L) {
            return shelf == 0L;
        }
        return shelf != 0L && inWarehouse(shelf, r.getWarehouseId()) && (r.getShelfId() == 0L || shelf == r.getShelfId());
    }

    /** Shelf stock on date: quantity per shelf, item, type and style for the shelves in oldName ("(1,2)"; "-1" = all). */
    private Vector stockOnDate(WarehouseRequest r) {
        Set<Long> shelves = new TreeSet<>();
        String names = r.getOldName() == null ? "-1" : r.getOldName().replaceAll("[()\\s]", "");
        if (!names.equals("-1")) {
            for (String id : names.split(",")) {
                if (!id.isEmpty()) {
                    shelves.add(Long.parseLong(id));
                }
            }
        }
        r.setDate(asOf(r));
        Vector rows = new Vector();
        store.balances(asOf(r), false, mv -> shelves.isEmpty() || shelves.contains(mv.shelf))
                .forEach((k, q) -> rows.add(stockRow(k, q)));
        return rows;
    }

    /** Shelf re-order: the stock levels (shelfId 0 = all) whose balance on toDate is at or under the re-order level. */
    private Vector reorder(WarehouseRequest r) {
        Vector rows = new Vector();
        for (Store.Level l : store.levels) {
            if (r.getShelfId() == 0L || l.shelf == r.getShelfId()) {
                BigDecimal balance = store.quantity(asOf(r), l.shelf, l.item, l.type, l.style);
                if (balance.compareTo(l.reorder) <= 0) {
                    ShelfStock row = stockRow(List.of(l.shelf, l.item, l.type, l.style), balance);
                    row.setReorderLevel(l.reorder);
                    row.setBalanceQuantity(balance);
                    rows.add(row);
                }
            }
        }
        return rows;
    }

    /**
     * Re-fill: what the source shelf (shelfId) holds of the selected re-order rows' items, for the
     * target shelf named in oldName, with the target's maximum level.
     */
    private Vector refill(WarehouseRequest r) {
        ShelfMaster target = r.getOldName() == null ? null : store.shelfByName(r.getOldName());
        long source = r.getShelfId();
        Map<List<Long>, Boolean> wanted = new LinkedHashMap<>();
        for (Object o : r.getItems() == null ? new Vector() : r.getItems()) {
            ShelfStock s = (ShelfStock) o;
            wanted.put(List.of(s.getItemId(), s.getTypeId(), s.getStyleId()), true);
        }
        Vector rows = new Vector();
        for (List<Long> k : wanted.keySet()) {
            BigDecimal available = store.quantity(asOf(r), source, k.get(0), k.get(1), k.get(2));
            if (available.signum() > 0) {
                WarehouseItem w = new WarehouseItem();
                w.setItemId(k.get(0));
                w.setTypeId(k.get(1));
                w.setStyleId(k.get(2));
                w.setShelfId(source);
                w.setQuantity(available);
                Store.Level l = target == null ? null : store.level(target.getId(), k.get(0));
                w.setMaxQuantity(l == null ? BigDecimal.ZERO : l.maximum);
                w.setReorderLevel(l == null ? BigDecimal.ZERO : l.reorder);
                List<String> refs = new ArrayList<>();
                store.balances(asOf(r), true, mv -> mv.shelf == source && mv.item == k.get(0) && mv.type == k.get(1)
                        && mv.style == k.get(2)).forEach((b, q) -> {
                            if (q.signum() > 0 && store.batchReference(b.get(4)) != null) {
                                refs.add(store.batchReference(b.get(4)));
                            }
                        });
                w.setReference(String.join(", ", refs));
                rows.add(w);
            }
        }
        r.setSourceShelfId(source);
        r.setDetails(rows);
        if (target == null) {
            r.setFailMessage("Target shelf not found");
            return new Vector();
        }
        return rows;
    }

    /** Allocation: the stock of the requested item ids (data) on each shelf (slipId = shelf id). */
    private Vector allocate(WarehouseRequest r) {
        Set<Long> ids = new TreeSet<>();
        for (Object o : r.getData() == null ? new Vector() : r.getData()) {
            ids.add(((Number) o).longValue());
        }
        Vector items = new Vector();
        store.balances(null, false, mv -> ids.contains(mv.item)).forEach((k, q) -> {
            if (q.signum() > 0) {
                OrderItem i = new OrderItem();
                i.setItemId(k.get(1));
                i.setGradeId(firstGrade());
                i.setFillId(firstFill());
                i.setSlipId(k.get(0));
                i.setQuantity(q);
                items.add(i);
            }
        });
        r.setItems(items);
        return items.isEmpty() ? new Vector() : new Vector(ids);
    }

    /** Shelf stock for order optimisation: the stock per item, type (grade) and style (fill) (shelfId 0 = all shelves). */
    private Vector shelfStock(WarehouseRequest r) {
        Map<List<Long>, BigDecimal> perItem = new LinkedHashMap<>();
        store.balances(asOf(r), false, mv -> r.getShelfId() == 0L || mv.shelf == r.getShelfId())
                .forEach((k, q) -> perItem.merge(k.subList(1, 4), q, BigDecimal::add));
        Vector items = new Vector();
        perItem.forEach((k, q) -> {
            if (q.signum() > 0) {
                OrderStockRow row = new OrderStockRow();
                row.setItemId(k.get(0));
                row.setGradeId(k.get(1));
                row.setFillId(k.get(2));
                row.setStockQty(q);
                items.add(row);
            }
        });
        r.setRequestId(1);
        r.setItems(items);
        return items;
    }

    private long firstGrade() {
        return store.grades.isEmpty() ? 0L : store.grades.get(0).getId();
    }

    private long firstFill() {
        return store.fills.isEmpty() ? 0L : store.fills.get(0).getId();
    }

    /**
     * The audits of the shelf (0 = all) between fromDate and toDate: one row per audit and counted
     * item. The header names the last audit listed (audit id, audit date, its shelf), which the report's
     * Refresh opens as a barcode stock audit and its posting posts.
     */
    private Vector audits(WarehouseRequest r) {
        Vector rows = new Vector();
        Date from = r.getFromDate() == null ? null : Store.day(r.getFromDate());
        long shelf = r.getShelfId();
        for (Store.Audit a : store.audits.values()) {
            if ((shelf == 0L || a.shelf == shelf) && (from == null || !a.date.before(from))
                    && !a.date.after(Store.day(asOf(r)))) {
                rows.addAll(auditRows(a));
                r.setAuditId(a.id);
                r.setShelfId(a.shelf);
                r.setAuditDate(new java.text.SimpleDateFormat("dd/MM/yyyy").format(a.date));
            }
        }
        r.setDetails(rows);
        return rows;
    }

    /** One audit's rows (transactionId): book against counted quantity per item, type and style. */
    private Vector auditDetail(WarehouseRequest r) {
        Store.Audit a = store.audits.get(r.getTransactionId());
        Vector rows = a == null ? new Vector() : auditRows(a);
        r.setDetails(rows);
        return rows;
    }

    private Vector auditRows(Store.Audit a) {
        Vector rows = new Vector();
        StockRequests.counted(store, a).forEach((k, counted) -> {
            StockAuditDetail d = new StockAuditDetail();
            d.setTrackId(Long.valueOf(a.id));
            d.setInvoiceNo("AUDIT-" + a.id);
            d.setShelfId(a.shelf);
            d.setItemId(k.get(0));
            d.setTypeId(k.get(1));
            d.setStyleId(k.get(2));
            d.setQty(store.quantity(a.date, a.shelf, k.get(0), k.get(1), k.get(2)));
            d.setActualQty(counted);
            rows.add(d);
        });
        return rows;
    }

    /**
     * Barcode stock audit: the book stock per batch (trackId) on the audit's shelf as of its date.
     * The audit is a stored one (auditId), whose counted quantities fill the batches of each item,
     * type and style up to their book stock (the rest goes to the last batch), or one given by
     * shelf (shelfId) and date (auditDate) with nothing counted yet. The client adds its scanned barcodes.
     */
    private Vector barcodeAudit(WarehouseRequest r) {
        Store.Audit audit = store.audits.get(r.getAuditId());
        Map<List<Long>, BigDecimal> counted = audit == null ? new LinkedHashMap<>() : StockRequests.counted(store, audit);
        if (audit != null) {
            r.setShelfId(audit.shelf);
            r.setAuditDate(new java.text.SimpleDateFormat("dd/MM/yyyy").format(audit.date));
        }
        long shelf = r.getShelfId();
        Date date = StockRequests.parseDate(r.getAuditDate());
        Vector rows = new Vector();
        Map<List<Long>, StockAuditDetail> last = new LinkedHashMap<>();
        store.balances(date == null ? new Date() : date, true, mv -> mv.shelf == shelf).forEach((k, q) -> {
            if (q.signum() != 0) {
                StockAuditDetail d = new StockAuditDetail();
                d.setShelfId(k.get(0));
                d.setItemId(k.get(1));
                d.setTypeId(k.get(2));
                d.setStyleId(k.get(3));
                d.setTrackId(k.get(4));
                d.setInvoiceNo(store.batchReference(k.get(4)));
                d.setQty(q);
                BigDecimal left = counted.getOrDefault(k.subList(1, 4), BigDecimal.ZERO);
                d.setActualQty(left.min(q).max(BigDecimal.ZERO));
                counted.put(k.subList(1, 4), left.subtract(d.getActualQty()));
                last.put(k.subList(1, 4), d);
                rows.add(d);
            }
        });
        counted.forEach((k, left) -> {
            if (left.signum() > 0 && last.containsKey(k)) {
                last.get(k).setActualQty(last.get(k).getActualQty().add(left));
            } else if (left.signum() > 0) {
                StockAuditDetail d = new StockAuditDetail();
                d.setShelfId(shelf);
                d.setTrackId(0L);
                d.setItemId(k.get(0));
                d.setTypeId(k.get(1));
                d.setStyleId(k.get(2));
                d.setQty(BigDecimal.ZERO);
                d.setActualQty(left);
                rows.add(d);
            }
        });
        r.setDetails(rows);
        return rows;
    }

    /** The stored slips with the given ids (userIds). */
    private Vector slips(Vector ids) {
        Vector rows = new Vector();
        for (Object o : ids == null ? new Vector() : ids) {
            TransferSlip s = store.slips.get(((Number) o).longValue());
            if (s != null) {
                rows.add(s);
            }
        }
        return rows;
    }
}
