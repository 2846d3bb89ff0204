/*
 * One team's standing in a group table. groupId and groupName tie the row to its group and
 * position gives its place. The other fields are the played, won, drawn, lost, goal and points
 * tallies, all strings with getters only.
 */
package com.fentario.fifa2022.models;

/** One team row of a group point table. */
public class PointTableInfo {
    /**
     * goalDifference is supplied rather than computed here: 7 for and 3 against would arrive as
     * "4".
     */
    private String groupId, groupName, position, teamName, flag, matchPlayed, won, drawn, lost,
            goalsFor, goalsAgainst, goalDifference, points;

    public String getGroupId() { return groupId; }
    public String getGroupName() { return groupName; }
    public String getPosition() { return position; }
    public String getTeamName() { return teamName; }
    public String getFlag() { return flag; }
    public String getMatchPlayed() { return matchPlayed; }
    public String getWon() { return won; }
    public String getDrawn() { return drawn; }
    public String getLost() { return lost; }
    public String getGoalsFor() { return goalsFor; }
    public String getGoalsAgainst() { return goalsAgainst; }
    public String getGoalDifference() { return goalDifference; }
    public String getPoints() { return points; }
}
