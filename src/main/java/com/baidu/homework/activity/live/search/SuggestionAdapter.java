/*
 * Feeds dictionary suggestions into a list, one row per item showing its word and summary. The
 * adapter holds the caller's list by reference, so changes to that list show once the caller
 * notifies the adapter.
 */
package com.baidu.homework.activity.live.search;

import com.baidu.homework.common.net.model.v1.DictionarySug$ListItem;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.homework.common.net.model.v1.DictionarySug;
import com.homework.lib_lessondetail.R;

import java.util.ArrayList;

public class SuggestionAdapter extends BaseAdapter {

    Context context;
    ArrayList<DictionarySug$ListItem> suggestions;

    public SuggestionAdapter(Context context, ArrayList<DictionarySug$ListItem> suggestions){
        this.context = context;
        this.suggestions = suggestions;
    }

    @Override
    public int getCount() {
        return suggestions == null ? 0 : suggestions.size();
    }

    @Override
    public Object getItem(int position) {
        return suggestions == null ? null : suggestions.get(position);
    }

    /**
     * Positions double as ids, so ids do not follow items when the list changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SuggestionViewHolder holder;
        // A new row is inflated only when no recycled view is offered; the holder stored in its
        // tag lets later binds skip the view lookups.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.search_sugg_item,null);
            holder = new SuggestionViewHolder();

            holder.wordView = (TextView) convertView.findViewById(R.id.search_sugg_item_word);
            holder.summaryView = (TextView) convertView.findViewById(R.id.search_sugg_item_summary);


            convertView.setTag(holder);
        }else{
            holder = (SuggestionViewHolder) convertView.getTag();
        }


        holder.wordView.setText(suggestions.get(position).word);
        holder.summaryView.setText(suggestions.get(position).summary);

        return convertView;
    }

    /**
     * Every row is enabled, so all suggestions can be tapped.
     */
    @Override
    public boolean isEnabled(int position) {
        return true;
    }
}
