package com.fentario.fifa2022.models;

/** One row of the women's goal or assist list (turnamentGoal is spelled as the code reads it). */
public class WomenTopScorerInfo {
    private String name, team, noOfMatchPlayed, turnamentGoal, tournamentAssists, image;

    public String getName() { return name; }
    public String getTeam() { return team; }
    public String getNoOfMatchPlayed() { return noOfMatchPlayed; }
    public String getTurnamentGoal() { return turnamentGoal; }
    public String getTournamentAssists() { return tournamentAssists; }
    public String getImage() { return image; }
}
