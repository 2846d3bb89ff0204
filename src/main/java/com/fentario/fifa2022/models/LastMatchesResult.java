package com.fentario.fifa2022.models;

/** One past match of a team (same payload as PreviousHistory). */
public class LastMatchesResult {
    private String competition, team1, team2, date, score, result;

    public String getCompetition() { return competition; }
    public String getTeam1() { return team1; }
    public String getTeam2() { return team2; }
    public String getDate() { return date; }
    public String getScore() { return score; }
    public String getResult() { return result; }
}
