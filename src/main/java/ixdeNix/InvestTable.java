package ixdeNix;

/**
 * Element type of the investigation lists that MISAccountsBooks declares beside its
 * InvestListWithCost rows; those lists are never filled, so the type holds nothing.
 */
public class InvestTable {
}
