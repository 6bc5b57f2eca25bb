package data;

/** A template the user writes from; its level takes the place of the stored one. */
public class Template {

    public int accessLevel;
}
