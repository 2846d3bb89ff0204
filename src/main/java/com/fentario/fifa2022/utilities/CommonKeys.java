package com.fentario.fifa2022.utilities;

/** Preference keys used with CommonFunctions.getPreferences and savePreferences. */
public class CommonKeys {
    /** Visit counters that decide when an interstitial loads; numeric text, "" after a reset. */
    public static final String INTERSTATIAL_COUNT = "interstatial_count";
    public static final String REWARD_COUNT = "reward_count";
    /** Id of the team whose squad was opened last. */
    public static final String TEAM_ID = "team_id";
}
