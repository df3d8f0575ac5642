/*
 * Turns a list of job-type ids into name labels for a flow-tag view. Each row inflates the skill
 * layout and reuses recycled views through a ViewHolder tag. It then looks the id up in the local
 * dictionary table under the "job_type" type to find the label it shows.
 */
package com.melvelio.monkey.module.userinfo.preview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvelio.monkey.R;
import com.melvelio.monkey.db.DbUtil;
import com.melvelio.monkey.db.greendao.DictsBeanDao;
import com.melvelio.monkey.db.helper.DictsHelper;
import com.melvelio.monkey.model.DictsBean;

import java.util.ArrayList;
import java.util.List;

public class PreviewJobAdapter extends BaseAdapter{
    private Context context;
    private LayoutInflater mInflater;
    private List<String> list;
    private DictsHelper dictsHelper;

    public PreviewJobAdapter(Context context)
    {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.list = new ArrayList<>();
        dictsHelper = DbUtil.getDictsHelper();
    }


    public List<String> getList() {
        return list;
    }

    /**
     * Copies the given list into the adapter's own list and redraws, so later changes to the
     * caller's list do not reach the adapter; a null argument throws at addAll.
     */
    public void setItems(List<String> list) {
        this.list.clear();
        this.list.addAll(list);
        this.notifyDataSetChanged();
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A new row is inflated, and its holder stored as the tag, only when there is no view to
        // recycle; otherwise the holder is read back from the tag.
        ViewHolder viewHolder = null;
        if (convertView == null)
        {
            viewHolder = new ViewHolder();

            convertView = mInflater.inflate(R.layout.adapter_skill, null);
            viewHolder.nameTv = (TextView) convertView.findViewById(R.id.nameTv);

            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        // Each item is a dictionary value id. The query runs on every bind with no caching, and if
        // the id occurs more than once under that type only the first match is used.
        String uuid = (String) getItem(position);
        List<DictsBean> dictsBeans =  dictsHelper.queryBuilder().where(DictsBeanDao.Properties.DictType.eq("job_type"), DictsBeanDao.Properties.DictValue.eq(uuid))
                .list();
        // With no match the row is cleared, so a recycled view does not keep its
        // earlier name.
        if (dictsBeans != null && dictsBeans.size() > 0)
            viewHolder.nameTv.setText(dictsBeans.get(0).getDictName());
        else
            viewHolder.nameTv.setText("");

        return convertView;
    }

    private final class ViewHolder {
        private TextView nameTv;
    }
}
