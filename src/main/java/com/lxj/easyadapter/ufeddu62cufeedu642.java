package com.lxj.easyadapter;

import selection.Candidate;

/** A filter over candidates. */
public interface ufeddu62cufeedu642 {
    boolean accepts(Candidate candidate);
}
