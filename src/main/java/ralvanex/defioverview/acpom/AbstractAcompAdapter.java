/*
 * Shared base for the autocomplete dropdown adapters. It keeps the current suggestions in
 * resultList, and subclass filters replace that list when results arrive. Count and item lookups
 * read from it. getView only supplies a reused or freshly inflated one-line text row, and each
 * subclass then fills in the text and click action.
 */
package ralvanex.defioverview.acpom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractAcompAdapter<T> extends BaseAdapter implements Filterable {

    protected Context context;
    protected List<T> resultList;
    protected LayoutInflater inflater;

    public AbstractAcompAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.resultList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return resultList.size();
    }

    @Override
    public T getItem(int index) {
        return resultList.get(index);
    }

    @Override
    public long getItemId(int position) {
        // The row's position doubles as its id, so ids are not stable across filter updates.
        return position;
    }

    /**
     * A recycled row is cast straight to TextView, so every view this adapter returns must come
     * from the single-line dropdown layout.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view;

        if (convertView != null) {
            view = (TextView)convertView;
        } else {
            view = (TextView) inflater.inflate(android.R.layout.simple_dropdown_item_1line, parent, false);
        }
        return view;
    }
}
