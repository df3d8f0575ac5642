/*
 * List adapter for the industry picker that shows each dictionary entry's name and a check mark on
 * the selected one. It keeps the selection by listening to ChooseIndustry events, which its own
 * row taps post. The selection can therefore also be set from outside by posting the same event.
 */
package com.melvelio.monkey.module.userinfo.usersample;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.monkey.R;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.DictsBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class IndustryAdapter extends BaseQuickAdapter<DictsBean, BaseViewHolder> {
    private Context mContext;

    public IndustryAdapter(Context context, List<DictsBean> providerBeans) {
        super(R.layout.adapter_industry, providerBeans);
        this.mContext = context;
        // Registered in the constructor so it receives the ChooseIndustry event the activity posts
        // right after creating it.
        EventBus.getDefault().register(this);
    }

    /**
     * Null until the first ChooseIndustry event; while it is null, no row shows a check mark.
     */
    private DictsBean select ;

    @Override
    protected void convert(BaseViewHolder helper, final DictsBean item) {
        helper.setText(R.id.nameTv, item.getDictName());

        // Matches by name rather than by object, so a bean passed in through an intent still marks
        // the database row with the same name.
        helper.setVisible(R.id.selectIv, select != null && select.getDictName().equals(item.getDictName()));

        helper.setOnClickListener(R.id.layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap does not set select directly; the change arrives through
                // onEventMainThread like any other choice.
                EventBus.getDefault().post(new PubEvent.ChooseIndustry(item));
            }
        });
    }

    @Subscribe
    public void onEventMainThread(PubEvent.ChooseIndustry chooseIndustry) {
        select = chooseIndustry.dictsBean;
        // Redraws all rows so the old check mark hides and the new one shows.
        notifyDataSetChanged();
    }
}
