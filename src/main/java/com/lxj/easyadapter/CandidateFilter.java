/*
 * Predicate deciding whether a selection candidate is kept.
 */
package com.lxj.easyadapter;

import selection.Candidate;

/** A filter over candidates. */
public interface CandidateFilter {
    boolean accepts(Candidate candidate);
}
