/*
 * Shows the chosen skills as chips, each with a delete icon. It reads the list it is given
 * directly, so the owner changes that list and calls notifyDataSetChanged. A delete tap only posts
 * DeleteUserSkill with the chip's bean and leaves the removal to the subscriber.
 */
package com.melvelio.monkey.module.userinfo.userskill;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvelio.monkey.R;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.DictsBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserSkillSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<DictsBean> list;
    private Context mContext;

    public UserSkillSelectAdapter(Context mContext, List<DictsBean> list) {
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = View.inflate(mContext, R.layout.adapter_userskillselect, null);
        return new MyHolder(inflate);
    }

    @Override
    public int getItemCount() {
        // There is no null check, so the list must be non-null from construction.
        return list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final DictsBean item = list.get(position);
        MyHolder myHolder = (MyHolder) holder;
        myHolder.nameTv.setText(item.getDictName());

        // Reassigned on each bind because holders are recycled and the captured item must match
        // the current position.
        myHolder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new PubEvent.DeleteUserSkill(item));
            }
        });
    }

    class MyHolder extends RecyclerView.ViewHolder {
        public TextView nameTv;
        public ImageView deleteIv;

        /**
         * Looks up the name and delete views once per holder, so binds don't repeat findViewById.
         */
        public MyHolder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.nameTv);
            deleteIv = (ImageView) itemView.findViewById(R.id.deleteIv);
        }
    }
}
