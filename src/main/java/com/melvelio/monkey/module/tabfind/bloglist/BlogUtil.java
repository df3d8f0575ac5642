/*
 * Opens a user's page. A null or empty id, or the logged-in user's own id, opens PreviewActivity.
 * Any other id opens SpecialDetailActivity with the id and name passed as the USER_ID and
 * EXPERT_NAME extras.
 */
package com.melvelio.monkey.module.tabfind.bloglist;

import android.content.Context;
import android.content.Intent;

import com.melvelio.commonlibrary.utils.StringUtil;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.module.specialdetail.SpecialDetailActivity;
import com.melvelio.monkey.module.userinfo.preview.PreviewActivity;

public class BlogUtil {


    public static void toUserActivity(Context context,String userId,String expertName){
        if (StringUtil.isNullOrEmpty(userId) || userId.equals(ShareCacheHelper.getUserId(context))){
            context.startActivity(new Intent(context, PreviewActivity.class));
        }else {
            context.startActivity(new Intent(context, SpecialDetailActivity.class).putExtra("USER_ID",userId).putExtra("EXPERT_NAME",expertName));
        }
    }
}
