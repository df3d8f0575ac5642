/*
 * Shows dictionary entries as rows and puts a check mark on each row whose dict value is in a
 * selection list taken from sticky UpdateJobType events. Tapping a row leaves that list unchanged.
 * Instead it posts a ChooseJobType event with the entry and the opposite of its current state.
 * Rows are redrawn only when a new UpdateJobType arrives, and entries are matched by dict value,
 * not by object identity.
 */
package com.melvelio.monkey.module.userinfo.baseinfo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.monkey.R;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.DictsBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class JobTypeItemAdapter extends BaseQuickAdapter<DictsBean, BaseViewHolder> {


    /**
     * Holds the current selection and is replaced as a whole by each UpdateJobType event. Entries
     * need a non-null dict value, since equals is called on it.
     */
    private ArrayList<DictsBean> selectList = new ArrayList<>();

    private Context mContext;

    public JobTypeItemAdapter(Context mContext, List list) {
        super(R.layout.adapter_jobtypeitem, list);
        // Registers on the default EventBus at construction and takes the last selection posted;
        // it unregisters once a rebound row replaces it in its list.
        EventBus.getDefault().register(this);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, final DictsBean item) {
        helper.setText(R.id.nameTv, item.getDictName());
        // Linear scan for each bound row, so rebinding n rows against m selected entries costs up
        // to n times m comparisons.
        boolean isChoose = false;
        for (DictsBean db : selectList) {
            if (db.getDictValue().equals(item.getDictValue())) {
                isChoose = true;
                break;
            }
        }
        helper.setVisible(R.id.selectIv, isChoose);

        helper.setOnClickListener(R.id.layout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recomputed at click time instead of reusing the value from binding, so a
                // selection update since the bind counts. For example, an entry already in
                // selectList posts false, which means deselect.
                boolean ischoose = false;
                for (DictsBean db : selectList) {
                    if (db.getDictValue().equals(item.getDictValue())) {
                        ischoose = true;
                        break;
                    }
                }


                EventBus.getDefault().post(new PubEvent.ChooseJobType(item, !ischoose));
            }
        });


    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky, so the latest UpdateJobType posted before the constructor registered is delivered
     * right at registration.
     */
    @Subscribe(sticky = true)
    public void onEventMainThread(PubEvent.UpdateJobType event) {
        selectList.clear();
        selectList.addAll(event.dictsBeans);
        notifyDataSetChanged();
    }
}
