package com.fentario.fifa2022.models;

/** One past meeting in a head-to-head list (same payload as LastMatchesResult). */
public class PreviousHistory {
    private String competition, teams, date, score, result;

    public String getCompetition() { return competition; }
    public String getTeams() { return teams; }
    public String getDate() { return date; }
    public String getScore() { return score; }
    public String getResult() { return result; }
}
