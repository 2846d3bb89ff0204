package com.fentario.fifa2022.models;

/** Head-to-head totals of two teams; the counts are integer strings. */
public class HistorySummary {
    private String team1, team2, totalMatch, team1Result, team2Result, draw;

    public String getTeam1() { return team1; }
    public String getTeam2() { return team2; }
    public String getTotalMatch() { return totalMatch; }
    public String getTeam1Result() { return team1Result; }
    public String getTeam2Result() { return team2Result; }
    public String getDraw() { return draw; }
}
