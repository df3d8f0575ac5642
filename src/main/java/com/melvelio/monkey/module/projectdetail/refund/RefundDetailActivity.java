package com.melvelio.monkey.module.projectdetail.refund;

import com.melvelio.monkey.module.web.WebPagerActivity;

/**
 * A project's refund detail: the H5 page given by the extra "URL", shown like every web page.
 */
public class RefundDetailActivity extends WebPagerActivity {
}
