/*
 * Feeds the main menu list: each MenuItemObject in the list becomes one row showing its title in
 * the app font, its background colour resource and its sound's icon. getView reuses rows through a
 * ViewHolder kept in the row's tag, and inflates a row only when the list offers no view to reuse.
 */
package com.melsaro.soundapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsaro.parrot.sounds.R;
import com.melsaro.soundapp.manager.Manager;
import com.melsaro.soundapp.model.MenuItemObject;

import java.util.ArrayList;

public class MainScreenAdapter  extends BaseAdapter {

    private Context mContext;
    /**
     * The constructor replaces this with the caller's own list, so getCount and getView read that
     * list as it stands on each call.
     */
    private ArrayList<MenuItemObject> mList = new ArrayList<>();

    public MainScreenAdapter(Context context, ArrayList<MenuItemObject> mListItem) {
        mContext = context;
        mList = mListItem;

    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart; click handling in this app goes
        // by position instead.
        return 0;

    }

    static class ViewHolder {
        public TextView tv_Title;
        public LinearLayout linear_parent;
        public ImageView imgIcon;


    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        MenuItemObject menuItem = mList.get(position);
        final ViewHolder holder;

        if (rowView == null) {
            // The cast requires the adapter's context to be an Activity.
            LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
            holder = new ViewHolder();

            rowView = inflater.inflate(R.layout.item_list, parent, false);
            holder.tv_Title = rowView.findViewById(R.id.tv_title);
            holder.linear_parent = rowView.findViewById(R.id.linear_item);
            holder.imgIcon = rowView.findViewById(R.id.img_icon);

            rowView.setTag(holder);

        } else {
            holder = (ViewHolder) rowView.getTag();

        }

        // All four views are set on every bind, so a reused row never keeps the previous item's
        // title, colour or icon.
        holder.tv_Title.setTypeface(Manager.getInstance(mContext).fontText);
        holder.tv_Title.setText(menuItem.getTitle());
        holder.linear_parent.setBackgroundResource(menuItem.getResoure_color());
        holder.imgIcon.setImageResource(menuItem.getSoundObject().getResourceIconId());

        return rowView;
    }
}
