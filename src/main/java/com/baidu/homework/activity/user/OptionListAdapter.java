/*
 * Binds a list of OptionItem rows using two view types, 0 for regular items and 1 for section
 * rows, with layouts registered through the base adapter. getItemViewType reads each row's
 * isSection flag, createViewHolder looks up the child views of a type-0 row, and bindItem fills
 * them from the item and from the types of the neighbouring rows. setItems swaps in a new list and
 * triggers a redraw; until it is called getCount reports zero rows.
 */
package com.baidu.homework.activity.user;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.base.BaseListAdapter;
import com.baidu.homework.base.BaseMarker;
import com.telvonia.flip.tinker.TinkerConfig;

import java.util.List;

public class OptionListAdapter extends BaseListAdapter {
    private List<OptionItem> items;

    // view type 0: item, 1: section
    public OptionListAdapter(Context context) {
        // Each pair maps a view type to its layout, so the numbers here must match getItemViewType
        // and the switch cases in bindItem and createViewHolder.
        super(context, new int[] { 0, R.layout.item_user_center_operation },
              new int[] { 1, R.layout.item_section_user_center_operation });
    }

    public void setItems(List<OptionItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    protected void bindView(int position, BaseMarker marker, Object itemObject) {
        // bindView receives whatever getItem returned for this position, so the cast holds only
        // while the list contains nothing but OptionItem objects.
        bindItem(position, marker, (OptionItem) itemObject);
    }

    protected void bindItem(int position, BaseMarker marker, OptionItem item) {
        switch (getItemViewType(position)) {
            case 0:
                final HomeworkItemHolder holder = (HomeworkItemHolder) marker;
                holder.icon.setImageDrawable(context.getResources().getDrawable(item.iconRes));
                // The title goes through Html.fromHtml, so markup in item.text is rendered, and a
                // literal '<' or '&' in plain text must be escaped.
                holder.title.setText(Html.fromHtml(item.text));
                // With false, a non-empty subtitle makes the view visible but sets its text to
                // empty. A null or empty subtitle hides the view.
                bindTextVisible(item.subtitle, holder.subtitle,false);
                bindText(item.value, holder.value);
                bindText(item.extra, holder.extra);
                holder.arrow.setVisibility(item.showArrow ? View.VISIBLE : View.GONE);
                holder.background.setVisibility(View.VISIBLE);
                if (position == 0 || getItemViewType(position - 1) == 1) {
                    holder.topDivider.setVisibility(View.GONE);
                } else {
                    holder.topDivider.setVisibility(View.GONE);
                }
                // The bottom divider appears only between two consecutive item rows. It is hidden
                // on the last row and on a row directly followed by a section. For example, with
                // [A, B, section, C], only A shows it.
                if (position + 1 == getCount() || getItemViewType(position + 1) == 1) {
                    holder.dividerExtra.setVisibility(View.GONE);
                    holder.bottomDivider.setVisibility(View.GONE);
                } else {
                    holder.dividerExtra.setVisibility(View.GONE);
                    holder.bottomDivider.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                break;
            default:
                // An unknown view type fails only when TinkerConfig.assertionsEnabled is set;
                // otherwise the row is left unbound.
                if (TinkerConfig.assertionsEnabled) {
                    throw new AssertionError("Did you add a view type but forgot to addcorresponding bindView logic?");
                }
                break;
        }
    }
    private void bindText(String text, TextView textView) {
        bindTextVisible(text, textView, true);
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either one hides the view. Any other text
     * makes the view visible, and needVisible chooses between setting the text and setting an
     * empty string.
     */
    private void bindTextVisible(String text, TextView textView, boolean needVisible) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(needVisible?text:"");
        }
    }

    @Override
    protected BaseMarker createViewHolder(View view, int type) {
        switch (type) {
            case 0:
                HomeworkItemHolder holder = new HomeworkItemHolder();
                holder.icon = (ImageView) view.findViewById(R.id.item_icon);
                holder.title = (TextView) view.findViewById(R.id.item_title);
                holder.subtitle = (TextView) view.findViewById(R.id.item_subtitle);
                holder.value = (TextView) view.findViewById(R.id.item_value);
                holder.extra = (TextView) view.findViewById(R.id.item_extra);
                holder.arrow = view.findViewById(R.id.item_arrow);
                holder.background = view.findViewById(R.id.item_background);
                holder.bottomDivider = view.findViewById(R.id.item_divider_bottom);
                holder.dividerExtra = view.findViewById(R.id.item_divider_bottom_extra);
                holder.topDivider = view.findViewById(R.id.item_divider_top);
                return holder;
            // Section rows have no child views to look up, so type 1 falls through to return null
            // and keeps no holder.
            case 1:
                break;
            default:
                if (TinkerConfig.assertionsEnabled) {
                    throw new AssertionError("Did you add a view type but forgot to addcorresponding view holder?");
                }
                break;
        }
        return null;
    }

    @Override
    public int getCount() {
        // A list that was never set counts as empty, so the list can draw before setItems is
        // called.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public OptionItem getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // The type is computed per position. That is why bindItem guards its position-1 and
        // position+1 lookups with the position == 0 and position + 1 == getCount() checks first.
        return getItemAt(position).isSection ? 1 : 0;
    }
}
