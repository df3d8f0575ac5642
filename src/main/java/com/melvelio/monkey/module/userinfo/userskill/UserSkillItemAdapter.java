/*
 * Shows skill names in a list and highlights each one whose dictValue matches an entry in a
 * private copy of the selection. Taps never change that copy; they only post ChooseUserSkill. The
 * copy is replaced, and the list redrawn, only when an UpdateUserSkill event arrives. The adapter
 * registers itself with EventBus in its constructor.
 */
package com.melvelio.monkey.module.userinfo.userskill;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvelio.monkey.R;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.DictsBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserSkillItemAdapter extends BaseAdapter {
    private Context context; //运行上下文
    /**
     * Rows to display, held by reference; null gives a count of zero.
     */
    private List<DictsBean> list = new ArrayList<>(); //信息集合
    private LayoutInflater mInflater;
    /**
     * Private copy filled by addAll in the constructor, so later changes to the caller's list are
     * not seen here.
     */
    private List<DictsBean> selectList = new ArrayList<>();

    public UserSkillItemAdapter(Context _context, List<DictsBean> list, List<DictsBean> selectList) {
        this.context = _context;
        mInflater = LayoutInflater.from(_context);
        this.list = list;
        this.selectList.addAll(selectList);
        EventBus.getDefault().register(this);
    }

    public List<DictsBean> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflates only when there is no recycled row; otherwise it reuses the ViewHolder stored
        // in the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.adapter_userskillitem, null);
            viewHolder.nameTv = (TextView) convertView.findViewById(R.id.nameTv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final DictsBean item = (DictsBean) getItem(position);
        viewHolder.nameTv.setText(item.getDictName());

        // Matches by dictValue rather than object identity, so a profile skill and a dictionary
        // row with the same value both count as selected.
        boolean showSelect = false;
        for (int i = 0; i < selectList.size(); i++) {
            if (selectList.get(i).getDictValue().equals(item.getDictValue())) {
                showSelect = true;
                break;
            }
        }

        if (showSelect) {
            viewHolder.nameTv.setTextColor(context.getResources().getColor(R.color.color0083ff));
            viewHolder.nameTv.setBackgroundResource(R.drawable.bg_userskill_select);
        } else {
            viewHolder.nameTv.setTextColor(context.getResources().getColor(R.color.color999999));
            viewHolder.nameTv.setBackgroundResource(R.drawable.bg_userskill);
        }

        // Set on every bind because rows are recycled and item must be the current row.
        viewHolder.nameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断如果已经选中则通知取消选中，否则通知选中
                boolean select = false;
                // Checked again at click time against the latest copy. Example: an already
                // selected item gives select=true, so the event carries false and the activity
                // removes it.
                for (int i = 0; i < selectList.size(); i++) {
                    if (selectList.get(i).getDictValue().equals(item.getDictValue())) {
                        select = true;
                        break;
                    }
                }
                //发送通知外面去更新数据
                EventBus.getDefault().post(new PubEvent.ChooseUserSkill(item, !select));
            }
        });
        return convertView;
    }

    @Subscribe
    public void onEventMainThread(PubEvent.UpdateUserSkill event) {
        selectList.clear();
        selectList.addAll(event.dictsBeans);
        notifyDataSetChanged();
    }

    private final class ViewHolder {
        private TextView nameTv;
    }
}
