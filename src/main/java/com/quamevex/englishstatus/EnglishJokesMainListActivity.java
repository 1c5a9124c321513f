/*
 * Reuses the English category screen with the jokes title, seven joke categories and
 * EnglishJokesMsgListActivity as the target.
 */
package com.quamevex.englishstatus;

/**
 * Top-level list of English joke categories. Tapping a category shows an interstitial ad first,
 * then opens EnglishJokesMsgListActivity for that category.
 */
public class EnglishJokesMainListActivity extends EnglishMessagesMainListActivity {

    /**
     * The order follows the switch in EnglishJokesMsgListActivity, so reordering entries needs
     * that switch changed to match.
     */
    public EnglishJokesMainListActivity() {
        super("English Jokes", new String[]{"Boy Girl Jokes", "Husband Wife Jokes", "Marriage Jokes", "Mixed Jokes",
                "Naughty Jokes", "Santa Banta Jokes", "Teacher Student Jokes"}, EnglishJokesMsgListActivity.class);
    }

}
