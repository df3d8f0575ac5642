/*
 * Shows one row per skill group from a group list. Each row's FlowTagView gets a tag adapter
 * holding that group's skills from the local dictionary table and the selected-skill list. Tag
 * adapters are built the first time a row is shown and cached by row position, so the database is
 * queried only once per position. Views recycled for that position later reuse the cached adapter.
 */
package com.melvelio.monkey.module.userinfo.userskill;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvelio.monkey.R;
import com.melvelio.monkey.customview.flowtag.FlowTagView;
import com.melvelio.monkey.db.DbUtil;
import com.melvelio.monkey.db.greendao.DictsBeanDao;
import com.melvelio.monkey.model.DictsBean;

import java.util.List;

/**
 * One row per skill group, with the group's skills (user_skill rows whose parent code is the
 * group's code) as tags; each group's tag adapter is built once, from the selection current then,
 * and follows later changes through UpdateUserSkill events.
 */
public class UserSkillAdapter extends BaseAdapter {

    private Context mContext;
    private List<DictsBean> list;
    private List<DictsBean> selectList;
    /**
     * The cache is keyed by row position, so an item adapter stays tied to whichever group sat at
     * that position when it was built.
     */
    private SparseArray<UserSkillItemAdapter> itemAdapters = new SparseArray<>();

    public UserSkillAdapter(Context context, List<DictsBean> list, List<DictsBean> selectList) {
        this.mContext = context;
        this.list = list;
        this.selectList = selectList;
    }

    /**
     * Only the reference is replaced: item adapters already in the cache keep the list they were
     * built with, and only ones built later get the new list.
     */
    public void setSelectList(List<DictsBean> selectList) {
        this.selectList = selectList;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_userskill, parent, false);
        }
        DictsBean group = list.get(position);
        ((TextView) convertView.findViewById(R.id.nameTv)).setText(group.getDictName());
        UserSkillItemAdapter itemAdapter = itemAdapters.get(position);
        if (itemAdapter == null) {
            // The skills are dictionary rows with the type "user_skill" whose parent code equals
            // this group's dict code.
            List<DictsBean> skills = DbUtil.getDictsHelper().queryBuilder().where(DictsBeanDao.Properties.DictType.eq("user_skill"),
                    DictsBeanDao.Properties.ParentCode.eq(group.getDictCode())).list();
            itemAdapter = new UserSkillItemAdapter(mContext, skills, selectList);
            itemAdapters.put(position, itemAdapter);
        }
        ((FlowTagView) convertView.findViewById(R.id.skillFlowView)).setAdapter(itemAdapter);
        return convertView;
    }
}
