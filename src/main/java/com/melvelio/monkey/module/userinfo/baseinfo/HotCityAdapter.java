/*
 * Shows cities by zone name in a RecyclerView and reports taps to an ItemClick callback as an
 * adapter position.
 */
package com.melvelio.monkey.module.userinfo.baseinfo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvelio.monkey.R;
import com.melvelio.monkey.model.CityBean;

import java.util.List;

public class HotCityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<CityBean> list;
    private Context mContext;

    private ItemClick itemClick;

    public HotCityAdapter(Context context, List<CityBean> list, ItemClick itemClick) {
        this.list = list;
        this.mContext = context;
        this.itemClick = itemClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(View.inflate(mContext, R.layout.adapter_hotcity, null));
    }

    @Override
    public int getItemCount() {
        // list must be non-null from construction onward.
        return list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyHolder mHolder = (MyHolder) holder;
        mHolder.nameTv.setText(list.get(position).getZoneName());
        // The listener sits on the name view, not the whole row, and passes the position captured
        // at bind time; rebinding a row replaces its listener.
        mHolder.nameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClick.select(position);
            }
        });
    }

    class MyHolder extends RecyclerView.ViewHolder {

        public TextView nameTv;
        public MyHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.nameTv);
        }
    }

    /**
     * select receives an index into list, the same list given to the constructor.
     */
    public interface ItemClick {
        void select(int position);
    }
}
