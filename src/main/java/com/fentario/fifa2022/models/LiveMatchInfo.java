/*
 * Carries one match's scoreline, scorers and card counts for each side, plus match number, venue
 * and timing fields. Every value is a String with only a getter.
 */
package com.fentario.fifa2022.models;

/** The live match, or one match's result; the added times are integer strings. */
public class LiveMatchInfo {
    /**
     * Added times must be parsed before use, for example "3" becomes 3 minutes. Yellow and red
     * cards are kept per team, mirroring the goals.
     */
    private String noOfMatch, stadiumName, dateTime, extra_date_time, first_added_time,
            second_added_time, is_play_tribaker, team1, team2, team1Goals, team2Goals,
            team1GoalBy, team2GoalBy, team1YellowCard, team2YellowCard, team1RedCard,
            team2RedCard;

    public String getNoOfMatch() { return noOfMatch; }
    public String getStadiumName() { return stadiumName; }
    public String getDateTime() { return dateTime; }
    public String getExtra_date_time() { return extra_date_time; }
    public String getFirst_added_time() { return first_added_time; }
    public String getSecond_added_time() { return second_added_time; }
    public String getIs_play_tribaker() { return is_play_tribaker; }
    public String getTeam1() { return team1; }
    public String getTeam2() { return team2; }
    public String getTeam1Goals() { return team1Goals; }
    public String getTeam2Goals() { return team2Goals; }
    public String getTeam1GoalBy() { return team1GoalBy; }
    public String getTeam2GoalBy() { return team2GoalBy; }
    public String getTeam1YellowCard() { return team1YellowCard; }
    public String getTeam2YellowCard() { return team2YellowCard; }
    public String getTeam1RedCard() { return team1RedCard; }
    public String getTeam2RedCard() { return team2RedCard; }
}
