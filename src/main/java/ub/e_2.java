package ub;

import pb.p_2;

/**
 * Combines f_2 with pb.p_2 and declares no members.
 */
public interface e_2 extends f_2, p_2 {}
