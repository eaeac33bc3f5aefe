package my.ValraNix;

// A module of the app outside this slice; memberregistration names it only as a field type.
public class memberloansinservice {
}
