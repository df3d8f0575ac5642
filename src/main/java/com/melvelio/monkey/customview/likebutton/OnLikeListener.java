package com.melvelio.monkey.customview.likebutton;

/**
 * Called when the user likes; a like cannot be taken back from the button.
 */
public interface OnLikeListener {
    void liked(LikeButton likeButton);
}
