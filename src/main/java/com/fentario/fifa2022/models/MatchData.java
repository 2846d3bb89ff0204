/*
 * One fixture row: it ties the two sides' names, flags and goals to a match number, group and
 * stage, together with the venue and kick-off. Every value is a String read through getters only.
 */
package com.fentario.fifa2022.models;

/** One fixture of a match list; dateTime is "dd-MM-yyyy HH:mm" in timeZone. */
public class MatchData {
    /**
     * dateTime is read together with timeZone; parsing it without the zone would place the
     * kick-off at the wrong instant.
     */
    private String id, noOfMatch, groupName, matchLevel, team1, team2, team1Flag, team2Flag,
            team1Goals, team2Goals, stadiumName, dateTime, timeZone, liveMatch, status,
            lineup_image;

    public String getId() { return id; }
    public String getNoOfMatch() { return noOfMatch; }
    public String getGroupName() { return groupName; }
    public String getMatchLevel() { return matchLevel; }
    public String getTeam1() { return team1; }
    public String getTeam2() { return team2; }
    public String getTeam1Flag() { return team1Flag; }
    public String getTeam2Flag() { return team2Flag; }
    public String getTeam1Goals() { return team1Goals; }
    public String getTeam2Goals() { return team2Goals; }
    public String getStadiumName() { return stadiumName; }
    public String getDateTime() { return dateTime; }
    public String getTimeZone() { return timeZone; }
    public String getLiveMatch() { return liveMatch; }
    public String getStatus() { return status; }
    public String getLineup_image() { return lineup_image; }
}
