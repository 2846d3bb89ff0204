package com.fentario.fifa2022.utilities;

/** Callback of the match list adapters when a row's lineup is tapped. */
public interface OnItemClick {
    void onClick(String position, String image);
}
