package com.melvelio.monkey.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.db.DbUtil;
import com.melvelio.monkey.db.greendao.ChatItemModelDao;
import com.melvelio.monkey.db.greendao.NoticeBeanDao;

/**
 * The unread-message badge drawn over a view's top-right corner (in the view's overlay): the
 * number of the logged-in user's unread chat messages and notices, or a plain dot. Offsets are
 * measured from the corner to the badge's edges.
 */
public class QBadgeViewHelper {
    private static final int BESIDE_CENTRED_ICON = -1;

    private final View target;
    private final Badge badge;

    public QBadgeViewHelper(Context context, View target) {
        this.target = target;
        badge = new Badge(context);
        target.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                badge.setBounds(0, 0, right - left, bottom - top);
            }
        });
        badge.setBounds(0, 0, target.getWidth(), target.getHeight());
        target.getOverlay().add(badge);
    }

    /**
     * Shows the unread count beside the icon centred in the view (a bottom navigation item);
     * unless exactMode, counts above 99 show as "99+".
     */
    public void showMessageBarNum(Context context, boolean exactMode) {
        show(unreadCount(context), exactMode, BESIDE_CENTRED_ICON, ViewUtil.dip2px(context, 4));
    }

    /**
     * Shows the unread count (above 99 as "99+") at offsets given in dp.
     */
    public void showMessageBarNum(FragmentActivity activity, int offsetXdp, int offsetYdp) {
        show(unreadCount(activity), false, ViewUtil.dip2px(activity, offsetXdp), ViewUtil.dip2px(activity, offsetYdp));
    }

    /**
     * Shows the unread count at the offsets, in dp when isDpOffset, else in pixels.
     */
    public void showMessageBarNum(Context context, boolean exactMode, boolean isDpOffset, float offsetX, float offsetY) {
        show(unreadCount(context), exactMode,
                isDpOffset ? ViewUtil.dip2px(context, offsetX) : (int) offsetX,
                isDpOffset ? ViewUtil.dip2px(context, offsetY) : (int) offsetY);
    }

    /**
     * Shows a dot without a number.
     */
    public void showQBarViewNoNum() {
        badge.text = "";
        badge.visible = true;
        target.invalidate();
    }

    public void hideQBarView() {
        badge.visible = false;
        target.invalidate();
    }

    private void show(long count, boolean exactMode, int offsetX, int offsetY) {
        badge.offsetX = offsetX;
        badge.offsetY = offsetY;
        badge.visible = count > 0;
        badge.text = !exactMode && count > 99 ? "99+" : String.valueOf(count);
        target.invalidate();
    }

    /**
     * Unread chat messages and notices stored for the logged-in user; 0 when logged out.
     */
    static long unreadCount(Context context) {
        if (!ShareCacheHelper.isLogin(context)) {
            return 0;
        }
        String userId = ShareCacheHelper.getUserId(context);
        long chats = DbUtil.getChatRecordHelper().queryBuilder()
                .where(ChatItemModelDao.Properties.ReadFlag.eq(0), ChatItemModelDao.Properties.UserId.eq(userId))
                .count();
        long notices = DbUtil.getNoticeHelper().queryBuilder()
                .where(NoticeBeanDao.Properties.ReadFlag.eq(0), NoticeBeanDao.Properties.UserId.eq(userId))
                .count();
        return chats + notices;
    }

    /**
     * A red rounded badge with white text; an empty text draws a dot.
     */
    private static class Badge extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF rect = new RectF();
        private final float height;
        private final float dotSize;
        private final float padding;
        private final float iconHalf;
        boolean visible;
        String text = "";
        int offsetX;
        int offsetY;

        Badge(Context context) {
            height = ViewUtil.dip2px(context, 16);
            dotSize = ViewUtil.dip2px(context, 8);
            padding = ViewUtil.dip2px(context, 4);
            iconHalf = ViewUtil.dip2px(context, 8);
            paint.setTextSize(ViewUtil.sp2px(context, 10));
            paint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        public void draw(Canvas canvas) {
            if (!visible) {
                return;
            }
            float width = text.length() == 0 ? dotSize : Math.max(height, paint.measureText(text) + padding * 2);
            float right = offsetX == BESIDE_CENTRED_ICON ? getBounds().centerX() + iconHalf + width : getBounds().right - offsetX;
            float top = getBounds().top + offsetY;
            rect.set(right - width, top, right, top + (text.length() == 0 ? dotSize : height));
            paint.setColor(Color.parseColor("#FF3B30"));
            canvas.drawRoundRect(rect, rect.height() / 2, rect.height() / 2, paint);
            if (text.length() > 0) {
                paint.setColor(Color.WHITE);
                Paint.FontMetrics fm = paint.getFontMetrics();
                canvas.drawText(text, rect.centerX(), rect.centerY() - (fm.ascent + fm.descent) / 2, paint);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
