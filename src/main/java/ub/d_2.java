package ub;

import pb.l_2;

/**
 * Combines f_2 with pb.l_2 and declares no members.
 */
public interface d_2 extends f_2, l_2 {}
