package com.fentario.fifa2022.models;

import java.io.Serializable;

/** A national team. Travels as the "Team" extra. */
public class Team implements Serializable {
    private String id, name, groupName, nationalFlag, currentRanking, highestRanking,
            lowestRanking, detailsInfo, recent_match_status, player_entry_status,
            group_separator;

    /** Computed on the client: the group name on a group's first row, "same" on the others. */
    public void setGroup_separator(String value) { group_separator = value; }

    public String getId() { return id; }
    public String getName() { return name; }
    public String getGroupName() { return groupName; }
    public String getNationalFlag() { return nationalFlag; }
    public String getCurrentRanking() { return currentRanking; }
    public String getHighestRanking() { return highestRanking; }
    public String getLowestRanking() { return lowestRanking; }
    public String getDetailsInfo() { return detailsInfo; }
    public String getRecent_match_status() { return recent_match_status; }
    public String getPlayer_entry_status() { return player_entry_status; }
    public String getGroup_separator() { return group_separator; }
}
