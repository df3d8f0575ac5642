/*
 * Marker view contract adding nothing beyond the base MVP view.
 */
package com.melvelio.monkey.module.tabproject;

import com.melvelio.monkey.base.IBaseMvpView;

public interface IProjectView extends IBaseMvpView {
}
