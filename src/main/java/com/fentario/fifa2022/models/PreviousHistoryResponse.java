package com.fentario.fifa2022.models;

import java.util.ArrayList;

/** Head-to-head answer: the past meetings plus their totals in summary. */
public class PreviousHistoryResponse extends ListResponse<PreviousHistory> {
    private ArrayList<HistorySummary> summary;

    public ArrayList<HistorySummary> getSummary() { return summary; }
}
