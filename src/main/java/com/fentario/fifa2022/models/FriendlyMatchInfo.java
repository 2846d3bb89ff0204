/*
 * Holds one friendly as parsed from the list answer. Each side has its own name, flag, goals and
 * scorers fields, while the match shares venue, tournament, time and status. Every value is a
 * String read through getters only, with no setters or constructor.
 */
package com.fentario.fifa2022.models;

/** One international friendly in the friendly-match list. */
public class FriendlyMatchInfo {
    /**
     * Goals stay strings, so any sum or comparison needs parsing first; as text, "10" orders
     * before "9".
     */
    private String team1, team2, team1Flag, team2Flag, team1Goals, team2Goals, team1_goal_by,
            team2_goal_by, stadiumName, tournament_name, dateTime, timeZone, liveMatch, status,
            lineup_image;

    public String getTeam1() { return team1; }
    public String getTeam2() { return team2; }
    public String getTeam1Flag() { return team1Flag; }
    public String getTeam2Flag() { return team2Flag; }
    public String getTeam1Goals() { return team1Goals; }
    public String getTeam2Goals() { return team2Goals; }
    public String getTeam1_goal_by() { return team1_goal_by; }
    public String getTeam2_goal_by() { return team2_goal_by; }
    public String getStadiumName() { return stadiumName; }
    public String getTournament_name() { return tournament_name; }
    public String getDateTime() { return dateTime; }
    public String getTimeZone() { return timeZone; }
    public String getLiveMatch() { return liveMatch; }
    public String getStatus() { return status; }
    public String getLineup_image() { return lineup_image; }
}
