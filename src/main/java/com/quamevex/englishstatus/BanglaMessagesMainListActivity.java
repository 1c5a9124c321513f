/*
 * Reuses the English category screen with a Bangla title, three categories and
 * BanglaMessagesMsgListActivity as the target.
 */
package com.quamevex.englishstatus;

/**
 * Top-level list of Bangla message categories. Picking one shows an interstitial ad, then opens
 * BanglaMessagesMsgListActivity for that category.
 */
public class BanglaMessagesMainListActivity extends EnglishMessagesMainListActivity {

    public BanglaMessagesMainListActivity() {
        super("Bangla Messages", new String[]{"Good Morning",
                "Friendship",
                "Love"}, BanglaMessagesMsgListActivity.class);
    }

}
