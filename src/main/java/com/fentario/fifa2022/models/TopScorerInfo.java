package com.fentario.fifa2022.models;

/** One row of the top goal-scorer list; image is a name without ".jpg". */
public class TopScorerInfo {
    private String name, country, matches, goals, goalAssists, image;

    public String getName() { return name; }
    public String getCountry() { return country; }
    public String getMatches() { return matches; }
    public String getGoals() { return goals; }
    public String getGoalAssists() { return goalAssists; }
    public String getImage() { return image; }
}
