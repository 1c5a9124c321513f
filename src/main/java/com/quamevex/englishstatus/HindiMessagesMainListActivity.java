/*
 * Gives the parent screen its title, three category labels and the message screen to open. The
 * array order fixes which position reads which table: 0 Good Morning, 1 Dosti, 2 Pyar.
 */
package com.quamevex.englishstatus;

/**
 * Top-level list of Hindi message categories. Picking one shows an interstitial ad, then opens
 * HindiMessagesMsgListActivity for that category.
 */
public class HindiMessagesMainListActivity extends EnglishMessagesMainListActivity {

    public HindiMessagesMainListActivity() {
        super("Hindi Messages", new String[]{"Good Morning",
                "Dosti",
                "Pyar"}, HindiMessagesMsgListActivity.class);
    }

}
