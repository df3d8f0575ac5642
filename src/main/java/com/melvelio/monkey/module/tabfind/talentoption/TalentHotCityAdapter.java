/*
 * Binds a list of zone beans to a RecyclerView. Each bean gets one inflated adapter_hotcity view
 * that shows its zone name. A tap on the name text sends the bound position to the ItemClick
 * callback, and the callback looks up the bean itself.
 */
package com.melvelio.monkey.module.tabfind.talentoption;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvelio.monkey.R;
import com.melvelio.monkey.model.TalentAreaBean;

import java.util.List;

public class TalentHotCityAdapter extends  RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<TalentAreaBean> list;
    private Context mContext;
    private ItemClick itemClick;

    public TalentHotCityAdapter(Context mContext,List<TalentAreaBean> list,ItemClick itemClick) {
        this.list = list;
        this.mContext = mContext;
        this.itemClick = itemClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so the layout's root parameters are not applied
        // against the RecyclerView.
        MyHolder holder = new MyHolder(View.inflate(mContext, R.layout.adapter_hotcity, null));
        return holder;
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null; its size is the cell count.
        return list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // 绑定数据和控件
        TextView textView = ((MyHolder) holder).nameTv;
        textView.setText(list.get(position).getZoneName());
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the position is passed, so the receiver must index the same list this
                // adapter was built with.
                itemClick.select(position);
            }
        });
    }


    /**
     * itemView 缓存的holder
     */
    class MyHolder extends RecyclerView.ViewHolder {

        public TextView nameTv;

        public MyHolder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.nameTv);
        }
    }

    public interface ItemClick {
        public void select(int position);
    }
}
