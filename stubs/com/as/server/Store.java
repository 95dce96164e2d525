// Stands in for the ERP server's database: the masters, shelves, capacities, stock movements,
// stock levels, transfer slips and stock audits, kept in memory and seeded from a plain text
// file (see seed-data.txt for the format).
package com.as.server;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.function.Predicate;

import com.as.common.FillMaster;
import com.as.common.GradeMaster;
import com.as.common.ItemGroup;
import com.as.common.ItemSpecification;
import com.as.common.ItemStyle;
import com.as.common.ItemType;
import com.as.common.ItemTypeStyle;
import com.as.common.MeasureUnit;
import com.as.common.messages.ItemMaster;
import com.as.common.messages.LedgerMaster;
import com.as.common.messages.MasterDataMessage;
import com.as.common.messages.ShelfMaster;
import com.as.common.messages.StockLevelMessage;
import com.as.common.messages.StoreMaster;
import com.as.common.messages.TransferSlip;
import com.as.common.messages.Warehouse;

public final class Store {

    /** The stand-in serves one branch. */
    static final long BRANCH = 1L;

    /** One stock movement of a batch on a shelf (opening stock, slip line, audit posting). */
    static final class Move {
        long slip, shelf, item, type, style, batch;
        String reference;
        BigDecimal qty;
        Date date;
    }

    /** Holding capacity of a shelf for an item, type and style. */
    static final class Capacity {
        long id, shelf, item, type, style;
        BigDecimal holding, length, width, height, weight;
    }

    /** Maximum and re-order level of an item on a shelf (type and style as first set). */
    static final class Level {
        long shelf, item, type, style;
        BigDecimal maximum, reorder;
    }

    /** A stored stock audit: counted quantities per item, type and style on a shelf. */
    static final class Audit {
        long id, shelf;
        Date date;
        Vector counted = new Vector(), issues = new Vector(), receipts = new Vector();
        boolean posted;
    }

    final Vector<ItemMaster> items = new Vector<>();
    final Vector<ItemType> types = new Vector<>();
    final Vector<ItemStyle> styles = new Vector<>();
    final Vector<MeasureUnit> units = new Vector<>();
    final Vector<ItemGroup> groups = new Vector<>();
    final Vector<StoreMaster> accounts = new Vector<>();
    final Vector<LedgerMaster> ledgers = new Vector<>();
    final Vector<GradeMaster> grades = new Vector<>();
    final Vector<FillMaster> fills = new Vector<>();
    final Map<Long, Warehouse> warehouses = new LinkedHashMap<>();
    final Map<Long, ShelfMaster> shelves = new LinkedHashMap<>();
    final Map<Long, Capacity> capacities = new LinkedHashMap<>();
    final List<Move> moves = new ArrayList<>();
    final List<Level> levels = new ArrayList<>();
    final Map<Long, TransferSlip> slips = new LinkedHashMap<>();
    final Map<Long, Audit> audits = new LinkedHashMap<>();
    /** Received date per transfer slip (REC_DT). */
    final Map<Long, Date> received = new LinkedHashMap<>();
    private long nextId = 5000L;

    synchronized long newId() {
        return ++nextId;
    }

    static Store load(String file) throws IOException {
        Store s = new Store();
        for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
            if (!line.isBlank() && !line.startsWith("#")) {
                s.seed(line.trim().split("\\|", -1));
            }
        }
        return s;
    }

    private void seed(String[] f) {
        long id = f.length > 1 ? Long.parseLong(f[1]) : 0L;
        switch (f[0]) {
        case "unit": { MeasureUnit u = new MeasureUnit(); u.setId(id); u.setName(f[2]); units.add(u); break; }
        case "type": { ItemType t = new ItemType(); t.setId(id); t.setName(f[2]); types.add(t); break; }
        case "style": { ItemStyle t = new ItemStyle(); t.setId(id); t.setName(f[2]); styles.add(t); break; }
        case "group": { ItemGroup g = new ItemGroup(); g.setId(id); g.setName(f[2]); groups.add(g); break; }
        case "grade": { GradeMaster g = new GradeMaster(); g.setId(id); g.setName(f[2]); grades.add(g); break; }
        case "fill": { FillMaster g = new FillMaster(); g.setId(id); g.setName(f[2]); fills.add(g); break; }
        case "item": {
            ItemMaster i = new ItemMaster();
            i.setId(id);
            i.setName(f[2]);
            i.setGroupId(Long.parseLong(f[3]));
            i.setUnitId(Long.parseLong(f[4]));
            i.setInfoId(i.getUnitId());
            i.setBarcode(f[5]);
            Vector<ItemTypeStyle> pairs = new Vector<>();
            Vector<ItemSpecification> specifications = new Vector<>();
            for (String p : f[6].isEmpty() ? new String[0] : f[6].split(",")) {
                String[] v = p.split(":");
                ItemTypeStyle ts = new ItemTypeStyle();
                ts.setId(newId());
                ts.setTypeId(Long.parseLong(v[0]));
                ts.setStyleId(Long.parseLong(v[1]));
                ts.setBarcode(v[2]);
                pairs.add(ts);
                ItemSpecification spec = new ItemSpecification();
                spec.setTypeId(ts.getTypeId());
                spec.setStyleId(ts.getStyleId());
                specifications.add(spec);
            }
            i.setTypeStyles(pairs);
            i.setSpecifications(specifications);
            items.add(i);
            break;
        }
        case "account": {
            StoreMaster a = new StoreMaster();
            a.setId(id);
            a.setName(f[2]);
            if (f.length > 3) {
                a.setGroupId(Long.parseLong(f[3]));
            }
            accounts.add(a);
            break;
        }
        case "ledger": { LedgerMaster l = new LedgerMaster(); l.setId(id); l.setName(f[2]); l.setGradeId(Long.parseLong(f[3])); ledgers.add(l); break; }
        case "warehouse": {
            Warehouse w = new Warehouse();
            w.setId(id);
            w.setName(f[2]);
            w.setIncharge(f[3]);
            w.setLocation(f[4]);
            w.setDescription(f[5]);
            w.setEmail(f[6]);
            w.setStation(f[7]);
            w.setContact(f[8]);
            warehouses.put(id, w);
            break;
        }
        case "shelf": {
            ShelfMaster s = new ShelfMaster();
            s.setId(id);
            s.setWarehouseId(Long.parseLong(f[2]));
            s.setIdentity(f[3]);
            s.setDescription(f[4]);
            s.setLocation(f[5]);
            s.setLength(new BigDecimal(f[6]));
            s.setWidth(new BigDecimal(f[7]));
            s.setHeight(new BigDecimal(f[8]));
            s.setCapacity(new BigDecimal(f[9]));
            completeShelf(s);
            shelves.put(id, s);
            break;
        }
        case "capacity": {
            Capacity c = new Capacity();
            c.id = id;
            c.shelf = Long.parseLong(f[2]);
            c.item = Long.parseLong(f[3]);
            c.type = Long.parseLong(f[4]);
            c.style = Long.parseLong(f[5]);
            c.holding = new BigDecimal(f[6]);
            c.length = new BigDecimal(f[7]);
            c.width = new BigDecimal(f[8]);
            c.height = new BigDecimal(f[9]);
            c.weight = new BigDecimal(f[10]);
            capacities.put(id, c);
            break;
        }
        case "stock":
            addMove(0L, day(f[8]), id, Long.parseLong(f[2]), Long.parseLong(f[3]), Long.parseLong(f[4]),
                    Long.parseLong(f[5]), f[6], new BigDecimal(f[7]));
            break;
        case "level": {
            Level l = new Level();
            l.shelf = id;
            l.item = Long.parseLong(f[2]);
            l.type = Long.parseLong(f[3]);
            l.style = Long.parseLong(f[4]);
            l.maximum = new BigDecimal(f[5]);
            l.reorder = new BigDecimal(f[6]);
            levels.add(l);
            break;
        }
        default:
            throw new IllegalArgumentException("unknown seed record " + f[0]);
        }
    }

    /** Fills the shelf's derived fields: name = identity, its warehouse name. */
    void completeShelf(ShelfMaster s) {
        s.setName(s.getIdentity());
        Warehouse w = warehouses.get(s.getWarehouseId());
        if (w != null) {
            s.setWarehouseName(w.getName());
        }
    }

    MasterDataMessage masterData() {
        MasterDataMessage m = new MasterDataMessage();
        m.setModuleName("ASUI");
        m.setItems(new Vector(items));
        m.setTypes(new Vector(types));
        m.setStyles(new Vector(styles));
        m.setUnits(new Vector(units));
        m.setItemGroups(new Vector(groups));
        m.setAccounts(new Vector(accounts));
        m.setLedgers(new Vector(ledgers));
        m.setShelves(new Vector(shelves.values()));
        m.setGrades(new Vector(grades));
        m.setFills(new Vector(fills));
        return m;
    }

    Vector warehouseList() {
        return new Vector(warehouses.values());
    }

    /** The stock levels as the client caches them (shelf 0 = all). */
    Vector levelMessages(long shelf) {
        Vector v = new Vector();
        for (Level l : levels) {
            if (shelf == 0L || l.shelf == shelf) {
                v.add(levelMessage(l));
            }
        }
        return v;
    }

    StockLevelMessage levelMessage(Level l) {
        StockLevelMessage m = new StockLevelMessage();
        m.setBranchId(BRANCH);
        ShelfMaster s = shelves.get(l.shelf);
        m.setWarehouseId(s == null ? 0L : s.getWarehouseId());
        m.setShelfId(l.shelf);
        m.setItemId(l.item);
        m.setTypeId(l.type);
        m.setStyleId(l.style);
        m.setMaximumLevel(l.maximum);
        m.setReorderLevel(l.reorder);
        m.setMaxQuantity(l.maximum);
        return m;
    }

    /** The level of the item on the shelf: one per shelf and item, as the client matches them. */
    Level level(long shelf, long item) {
        for (Level l : levels) {
            if (l.shelf == shelf && l.item == item) {
                return l;
            }
        }
        return null;
    }

    Move addMove(long slip, Date date, long shelf, long item, long type, long style, long batch, String ref,
            BigDecimal qty) {
        Move m = new Move();
        m.slip = slip;
        m.date = date;
        m.shelf = shelf;
        m.item = item;
        m.type = type;
        m.style = style;
        m.batch = batch;
        m.reference = ref;
        m.qty = qty;
        moves.add(m);
        return m;
    }

    /** Sum of the movements that match, up to and including the day asOf (null = all). */
    BigDecimal quantity(Date asOf, Predicate<Move> filter) {
        BigDecimal q = BigDecimal.ZERO;
        Date limit = asOf == null ? null : day(asOf);
        for (Move m : moves) {
            if ((limit == null || !m.date.after(limit)) && filter.test(m)) {
                q = q.add(m.qty);
            }
        }
        return q;
    }

    BigDecimal quantity(Date asOf, long shelf, long item, long type, long style) {
        return quantity(asOf, m -> m.shelf == shelf && m.item == item && m.type == type && m.style == style);
    }

    /** Balances per shelf, item, type and style (and batch when byBatch) of the matching movements. */
    Map<List<Long>, BigDecimal> balances(Date asOf, boolean byBatch, Predicate<Move> filter) {
        Map<List<Long>, BigDecimal> b = new LinkedHashMap<>();
        Date limit = asOf == null ? null : day(asOf);
        for (Move m : moves) {
            if ((limit == null || !m.date.after(limit)) && filter.test(m)) {
                List<Long> k = byBatch ? List.of(m.shelf, m.item, m.type, m.style, m.batch)
                        : List.of(m.shelf, m.item, m.type, m.style);
                b.merge(k, m.qty, BigDecimal::add);
            }
        }
        return b;
    }

    /** The reference (invoice no.) a batch was received with. */
    String batchReference(long batch) {
        for (Move m : moves) {
            if (m.batch == batch) {
                return m.reference;
            }
        }
        return null;
    }

    Capacity capacity(long shelf, long item, long type, long style) {
        for (Capacity c : capacities.values()) {
            if (c.shelf == shelf && c.item == item && c.type == type && c.style == style) {
                return c;
            }
        }
        return null;
    }

    ShelfMaster shelfByName(String name) {
        for (ShelfMaster s : shelves.values()) {
            if (s.getName().equalsIgnoreCase(name.trim())) {
                return s;
            }
        }
        return null;
    }

    ItemMaster item(long id) {
        for (ItemMaster i : items) {
            if (i.getId() == id) {
                return i;
            }
        }
        return null;
    }

    static Date day(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException(text);
        }
    }

    /** The start of the date's day. */
    static Date day(Date d) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }
}
