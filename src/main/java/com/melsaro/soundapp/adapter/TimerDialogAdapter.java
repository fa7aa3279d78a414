/*
 * Renders the sleep-timer choices as radio rows and reports a tapped choice to the registered
 * onItemClick listener. Each row's label comes from its minute value. Its radio is checked when
 * that value equals the "timerset" integer in the "soundapp" preferences, which is the same key
 * the activities reset to 0 when they cancel the alarm. Every getView call inflates a fresh row
 * and re-reads the preference, so redrawing the list shows the latest saved timer.
 */
package com.melsaro.soundapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.melsaro.parrot.sounds.R;
import com.melsaro.soundapp.model.TimerModel;

import java.util.ArrayList;

public class TimerDialogAdapter extends BaseAdapter {

    public static interface onItemClick {

        void selectedTimer(TimerModel model);
    }

    Context mContext;
    ArrayList<TimerModel> listTimer = new ArrayList<TimerModel>();
    /**
     * Each row's click handler calls this directly, so it has to be set through setOnItemClick
     * before any row is tapped.
     */
    public onItemClick listener;
    SharedPreferences sharedPreferences;

    public void setOnItemClick(onItemClick listener) {
        this.listener = listener;
    }




    public TimerDialogAdapter(Context context, ArrayList<TimerModel> listTimer) {
        this.mContext = context;
        this.listTimer = listTimer;
    }


    @Override
    public int getCount() {
        return listTimer.size();
    }

    @Override
    public Object getItem(int position) {
        return listTimer.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    static class ViewHolder {
        public TextView tv_timer;
        public LinearLayout parent;
        public RadioButton radioButton;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        sharedPreferences = mContext.getSharedPreferences("soundapp", Context.MODE_PRIVATE);
        final TimerModel item = listTimer.get(position);

        // The cast requires the context to be an Activity.
        LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
        final ViewHolder holder = new ViewHolder();

        convertView = inflater.inflate(R.layout.item_timer, parent, false);
        holder.tv_timer = convertView.findViewById(R.id.tv_timer);
        holder.radioButton = convertView.findViewById(R.id.radio_timer);
        holder.parent = convertView.findViewById(R.id.parrent);
        // Minute values map to labels: 0 reads "No timer", 1 is singular, and 3 to 40 are plural
        // minutes. Values of 60 and above are shown in hours, e.g. 120 / 60 gives "2 hours". A
        // value not listed keeps the layout's own text.
        switch (item.minute) {
            case 0: {
                holder.tv_timer.setText("No timer");
                break;
            }
            case 1: {
                holder.tv_timer.setText(item.minute + " minute");
                break;
            }
            case 3:
            case 5:
            case 10:
            case 15:
            case 20:
            case 40: {

                holder.tv_timer.setText(item.minute + " minutes");
                break;
            }
            case 60: {
                holder.tv_timer.setText((item.minute / 60) + " hour");
                break;
            }
            case 120:
            case 240:
            case 480: {
                holder.tv_timer.setText((item.minute / 60) + " hours");
                break;
            }
        }
        // Defaults to 0 when nothing is stored, so in that case the "No timer" row is the checked
        // one.
        int timer = sharedPreferences.getInt("timerset", 0);

        if (item.minute == timer) {
            item.isSelected = true;

        } else {
            item.isSelected = false;

        }
        holder.radioButton.setSelected(false);
        if (item.isSelected) {
            holder.radioButton.setChecked(true);
        } else {
            holder.radioButton.setChecked(false);
        }


        // The whole row takes the tap, not only the radio button.
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.selectedTimer(item);

            }
        });
        return convertView;
    }


}
