/*
 * Holds one scoring rule for the UI layer, with its fields copied from a server result rule.
 * getRulesByResult converts a whole server list into these objects, and the setters let callers
 * change any field afterwards.
 */
package com.pelralia.threefivetwoaircleaner.ui.me.data;

import com.pelralia.threefivetwoaircleaner.network.http.server.model.GetScoreRuleResult;

import java.util.ArrayList;
import java.util.List;

public class Rule {

    private int type;
    private int score;
    private boolean actived;
    private String explain;

    public Rule(){
    }

    public Rule(GetScoreRuleResult.Rule rule){
        this.type = rule.getType();
        this.score = rule.getScore();
        this.actived = rule.isActived();
        this.explain = rule.getExplain();
    }

    /**
     * Builds a fresh list on each call, with one Rule per input entry in input order. A null input
     * yields an empty list rather than null, so callers can iterate the result without checking.
     */
    public static List<Rule> getRulesByResult(List<GetScoreRuleResult.Rule> ruleResults){
        List<Rule> rules = new ArrayList<>();
        if(ruleResults != null) {
            for(GetScoreRuleResult.Rule result : ruleResults){
                rules.add(new Rule(result));
            }
        }
        return rules;
    }

    public boolean isActived() {
        return actived;
    }

    public void setActived(boolean actived) {
        this.actived = actived;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
