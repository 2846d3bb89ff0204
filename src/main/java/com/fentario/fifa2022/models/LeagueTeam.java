package com.fentario.fifa2022.models;

/** A team of a popular league. */
public class LeagueTeam {
    private String name, nationalFlag, leagueId, leagueName, group_separator;

    /** Computed on the client: the league name on a group's first row, "same" on the others. */
    public void setGroup_separator(String value) { group_separator = value; }

    public String getName() { return name; }
    public String getNationalFlag() { return nationalFlag; }
    public String getLeagueId() { return leagueId; }
    public String getLeagueName() { return leagueName; }
    public String getGroup_separator() { return group_separator; }
}
