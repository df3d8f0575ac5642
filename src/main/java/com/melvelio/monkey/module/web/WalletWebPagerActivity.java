package com.melvelio.monkey.module.web;

/**
 * A wallet record's H5 transaction detail, given by the extra "URL", shown like every web page.
 */
public class WalletWebPagerActivity extends WebPagerActivity {
}
