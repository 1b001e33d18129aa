// Stand-in for the app's Tangram fork (com.tmall.wireless.tangram, with vlayout and ultraviewpager): the served
// tangram 3.3.6 is support-library based and lacks members the app calls; only the members this app calls.
package com.tmall.wireless.tangram;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tmall.wireless.tangram.core.adapter.GroupBasicAdapter;
import com.tmall.wireless.tangram.core.service.ServiceManager;
import com.tmall.wireless.tangram.dataparser.concrete.Card;
import com.tmall.wireless.tangram.dataparser.concrete.PojoGroupBasicAdapter;
import com.tmall.wireless.tangram.eventbus.BusSupport;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.support.CardSupport;
import com.tmall.wireless.tangram.support.TimerSupport;
import com.tmall.wireless.vlayout.VirtualLayoutManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A page made of JSON: an array of cards {"type": "container-...", "id", "style", "items": [cells]}
 * (an object that is no container stands as a one-cell card). Each item {"type", "id", ...} becomes
 * the cell class registered for its type, parsed with parseWith, and shows in the bound RecyclerView
 * in a view of the registered view class; items of unregistered types are left out. Cards sit one
 * below the other, their cells in rows of the card's column count. The engine is the cells' service
 * manager: a BusSupport and a TimerSupport are there from the start, others come with register.
 */
public class TangramEngine implements ServiceManager {
    private final Context mContext;
    private final Map<String, Class<? extends BaseCell>> mCellTypes;
    private final Map<Class<?>, Object> mServices = new HashMap<>();
    private final MVHelper mMVHelper;
    private final List<Card> mCards = new ArrayList<>();
    private final PojoGroupBasicAdapter mAdapter;
    private final VirtualLayoutManager mLayoutManager;
    private RecyclerView mRecyclerView;
    private int mPreLoadNumber;

    TangramEngine(Context context, Map<String, Class<? extends BaseCell>> cellTypes, Map<String, Class<? extends View>> viewTypes) {
        mContext = context;
        mCellTypes = cellTypes;
        mMVHelper = new MVHelper(this);
        mAdapter = new PojoGroupBasicAdapter(context, viewTypes);
        mLayoutManager = new VirtualLayoutManager(context);
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                BaseCell cell = mAdapter.getItemByPosition(position);
                int columns = cell == null || cell.parent == null ? 1 : cell.parent.getColumnCount();
                return VirtualLayoutManager.SPANS / Math.max(1, Math.min(columns, VirtualLayoutManager.SPANS));
            }
        });
        register(BusSupport.class, new BusSupport());
        register(TimerSupport.class, new TimerSupport());
    }

    public <T> void register(Class<T> type, T service) {
        mServices.put(type, service);
    }

    @Override
    public <T> T getService(Class<T> type) {
        return type.cast(mServices.get(type));
    }

    public void bindView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new CardBackgrounds());
    }

    public VirtualLayoutManager getLayoutManager() {
        return mLayoutManager;
    }

    public GroupBasicAdapter<Card, BaseCell> getAdapter() {
        return mAdapter;
    }

    /** How many cards before the end a load-more starts; kept for the app's own load-more logic. */
    public void setPreLoadNumber(int preLoadNumber) {
        mPreLoadNumber = preLoadNumber;
    }

    /** Called by the page as it scrolls; the cards here have nothing to load on scroll. */
    public void onScrolled() {
    }

    public void setData(JSONArray data) {
        mCards.clear();
        mCards.addAll(parseData(data));
        refresh();
    }

    @SuppressWarnings("unchecked")
    public <C> List<C> parseData(JSONArray data) {
        List<C> cards = new ArrayList<>();
        if (data != null) {
            for (int i = 0; i < data.length(); i++) {
                Card card = parseSingleData(data.optJSONObject(i));
                if (card != null) {
                    cards.add((C) card);
                }
            }
        }
        return cards;
    }

    public Card parseSingleData(JSONObject data) {
        if (data == null) {
            return null;
        }
        String type = data.optString("type");
        Card card;
        JSONArray items = data.optJSONArray("items");
        if (type.startsWith("container-")) {
            card = new Card(type, data.optString("id", null), data.optJSONObject("style"));
        } else {
            card = new Card("container-oneColumn", null, null);
            items = new JSONArray().put(data);
        }
        card.extras = data;
        card.serviceManager = this;
        card.addCells(parseComponent(items));
        return card;
    }

    public List<BaseCell> parseComponent(JSONArray data) {
        List<BaseCell> cells = new ArrayList<>();
        if (data == null) {
            return cells;
        }
        for (int i = 0; i < data.length(); i++) {
            JSONObject item = data.optJSONObject(i);
            if (item == null) {
                continue;
            }
            Class<? extends BaseCell> cellClass = mCellTypes.get(item.optString("type"));
            if (cellClass == null) {
                continue;
            }
            BaseCell cell;
            try {
                cell = cellClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + cellClass, e);
            }
            cell.stringType = item.optString("type");
            cell.id = item.optString("id", null);
            cell.extras = item;
            cell.serviceManager = this;
            cell.parseWith(item, mMVHelper);
            cells.add(cell);
        }
        return cells;
    }

    public void appendBatchWith(List<?> cards) {
        insertBatchWith(mCards.size(), cards);
    }

    public void insertBatchWith(int index, Card card) {
        List<Card> cards = new ArrayList<>();
        cards.add(card);
        insertBatchWith(index, cards);
    }

    public void insertBatchWith(int index, List<?> cards) {
        int at = Math.max(0, Math.min(index, mCards.size()));
        for (Object card : cards) {
            if (card != null) {
                mCards.add(at++, (Card) card);
            }
        }
        refresh();
    }

    public void removeBatchBy(Card card) {
        if (mCards.remove(card)) {
            refresh();
        }
    }

    public void removeData(Card card) {
        removeBatchBy(card);
    }

    public Card getCardById(String id) {
        for (Card card : mCards) {
            if (id != null && id.equals(card.id)) {
                return card;
            }
        }
        return null;
    }

    public BaseCell findCellById(String id) {
        for (Card card : mCards) {
            for (BaseCell cell : card.getCells()) {
                if (id != null && id.equals(cell.id)) {
                    return cell;
                }
            }
        }
        return null;
    }

    public int findCardIdxFor(BaseCell cell) {
        return cell == null ? -1 : mCards.indexOf(cell.parent);
    }

    public List<BaseCell> getAllCells() {
        return new ArrayList<>(mAdapter.getComponents());
    }

    public int getPositionByItem(BaseCell cell) {
        return mAdapter.getPositionByItem(cell);
    }

    /** Shows the cards' current cells again. */
    public void refresh() {
        mAdapter.setGroups(mCards);
    }

    /** Binds the cell at this position again. */
    public void refresh(int position) {
        if (position >= 0 && position < mAdapter.getItemCount()) {
            mAdapter.notifyItemChanged(position);
        }
    }

    public void destroy() {
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(null);
            mRecyclerView = null;
        }
        mCards.clear();
        mServices.clear();
    }

    /**
     * Behind the cells of each card with a CardSupport registered, draws a background view the
     * support has styled (onBindBackgroundView), sized to the card's cells on screen.
     */
    private class CardBackgrounds extends RecyclerView.ItemDecoration {
        private final Map<Card, View> mBackgrounds = new HashMap<>();

        @Override
        public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            CardSupport support = getService(CardSupport.class);
            if (support == null) {
                return;
            }
            Map<Card, Rect> bounds = new HashMap<>();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                BaseCell cell = mAdapter.getItemByPosition(parent.getChildAdapterPosition(child));
                if (cell == null || cell.parent == null) {
                    continue;
                }
                Rect rect = bounds.get(cell.parent);
                if (rect == null) {
                    bounds.put(cell.parent, new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom()));
                } else {
                    rect.union(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
                }
            }
            for (Map.Entry<Card, Rect> entry : bounds.entrySet()) {
                View background = mBackgrounds.get(entry.getKey());
                if (background == null) {
                    background = new View(mContext);
                    support.onBindBackgroundView(background, entry.getKey());
                    mBackgrounds.put(entry.getKey(), background);
                }
                Rect rect = entry.getValue();
                background.measure(View.MeasureSpec.makeMeasureSpec(rect.width(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(rect.height(), View.MeasureSpec.EXACTLY));
                background.layout(0, 0, rect.width(), rect.height());
                canvas.save();
                canvas.translate(rect.left, rect.top);
                background.draw(canvas);
                canvas.restore();
            }
        }
    }
}
